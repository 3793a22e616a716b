/*
 * Ties each alert sound id to the raw audio resource played for it; enumError holds one of these
 * per error, and getEnumSound maps a stored id back to its constant.
 */
package com.norvefen.cgm.data.model.local.Enum;

import com.norvefen.cgm.R;

public enum enumSound {
    /**
     * NONE uses -1 as its raw id, so code playing getSoundRawId has to skip it rather than pass -1
     * as a resource.
     */
    NONE(-1,-1),
    DEFAULT(0, R.raw.alarm_important),
    /**
     * 高等
     */
    HIGH(1,R.raw.alarm_important),
    /**
     * 中等
     */
    MEDIUM(2,R.raw.alarm_notify),
    /**
     * 低血糖提醒
     */
    ALARM_HIGH(3,R.raw.high_alarm),
    /**
     * 高血糖提醒
     */
    ALARM_MID(4,R.raw.medium_alarm),
    /**
     * 悦耳闹铃
     */
    RING_TYPE_3(6,R.raw.ring_3),
    /**
     * 滴答滴答
     */
    RING_TYPE_4(7,R.raw.ring_4),
    /**
     * 钟摆
     */
    RING_TYPE_5(8,R.raw.ring_5),
    /**
     * 手风琴
     */
    RING_TYPE_6(9,R.raw.ring_6),
    DEVICE_ERROR(10,R.raw.device_error);

    private int soundId;

    private int soundRawId;

    private enumSound(int soundId, int soundRawId){
        this.soundId = soundId;
        this.soundRawId = soundRawId;
    }

    /**
     * Unknown ids fall back to DEFAULT, not NONE; id 5 has no entry, so getEnumSound(5) returns
     * DEFAULT.
     */
    public static enumSound getEnumSound(int soundId){
        for (enumSound sound : values()){
            if (soundId == sound.getSoundId()){
                return sound;
            }
        }
        return DEFAULT;
    }

    public int getSoundId() {
        return soundId;
    }

    public int getSoundRawId() {
        return soundRawId;
    }
}
