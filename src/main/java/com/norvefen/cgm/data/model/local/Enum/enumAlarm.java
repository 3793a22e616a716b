/*
 * Maps integer alarm-mode codes to named constants, with getEnumAlarm turning a raw code back into
 * its constant and returning NONE when nothing matches.
 */
package com.norvefen.cgm.data.model.local.Enum;

public enum enumAlarm {
    /**
     * SOUND and SHAKE combine to 0x03, and each _NONEWS entry is its plain counterpart plus 0x04,
     * so SOUND_NONEWS is 0x01 + 0x04 = 0x05.
     */
    SOUND(0x01),
    SHAKE( 0x02),
    SOUND_SHAKE(0x03),

    ALARM_NONE_NONEWS(0x04),
    SOUND_NONEWS(0x05),
    SHAKE_NONEWS(0x06),
    SOUND_SHAKE_NONEWS(0x07),

    NONE(0x00),
    SILENCE(-1);

    private int typeId;

    private enumAlarm(int typeId){
        this.typeId = typeId;
    }

    /**
     * SILENCE is matched by -1; any other code with no entry, such as 0x08, falls back to NONE.
     */
    public static enumAlarm getEnumAlarm(int typeId){
        for (enumAlarm alarm : values()){
            if (typeId == alarm.getTypeId()){
                return alarm;
            }
        }
        return NONE;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Changes the id held by the shared constant, so later getEnumAlarm lookups match the new code
     * instead of the declared one.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "enumAlarm{" +
                "typeId=" + typeId +
                '}';
    }
}
