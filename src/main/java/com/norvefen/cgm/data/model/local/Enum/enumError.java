/*
 * Pairs each SDK error or info code with the alert sound used to announce it. Most ids are read
 * from ErrorCode when the enum loads, while two are fixed integers written here. getEnumError
 * resolves a raw id to its constant, and getSound then gives the enumSound whose raw resource is
 * played; unmatched ids resolve to NONE.
 */
package com.norvefen.cgm.data.model.local.Enum;

import ist.com.sdk.ErrorCode;

public enum enumError {
    /**
     * NONE carries a null sound, so a caller going from getEnumError to getSound and on to
     * enumSound methods has to check for null first.
     */
    NONE(ErrorCode.ERROR_NONE.getErrorId(), null),
    /**
     * 数据包异常
     * 提醒方式：默认
     */
    ERROR_DATA(ErrorCode.ERROR_DATA.getErrorId(), enumSound.DEFAULT),
    /**
     * 电流过大
     * 提醒方式：中等
     */
    ERROR_CURRENT_LARGE(ErrorCode.ERROR_CURRENT_LARGE.getErrorId(), enumSound.MEDIUM),
    /**
     * 电流过小
     * 提醒方式：中等
     */
    ERROR_CURRENT_SMALL(ErrorCode.ERROR_CURRENT_SMALL.getErrorId(), enumSound.MEDIUM),
    /**
     * 传感器自产电路工作异常
     * 提醒方式：中等
     */
    ERROR_T(ErrorCode.ERROR_T.getErrorId(), enumSound.MEDIUM),
    /**
     * 稳定期
     * 提醒方式：中等
     */
    INFO_COMPLETE_INIT(ErrorCode.INFO_COMPLETE_INIT.getErrorId(), enumSound.MEDIUM),
    /**
     * 稳定期结束
     * 提醒方式：默认
     */
    INFO_COMPLETE_END(ErrorCode.INFO_COMPLETE_END.getErrorId(), enumSound.DEFAULT),
    /**
     * 推算期开始
     * 提醒方式：中等
     */
    ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT(ErrorCode.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT.getErrorId(), enumSound.MEDIUM),
    /**
     * 推算期可恢复
     * 提醒方式：高等
     */
    ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT_RECOVERY(ErrorCode.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT_RECOVERY.getErrorId(), enumSound.HIGH),
    /**
     * 推算期结束
     * 提醒方式：高等
     */
    ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT_END(ErrorCode.ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT_END.getErrorId(), enumSound.HIGH),
    /**
     * 恢复期可结束
     * 提醒方式：高等
     */
    ERROR_CURRENT_RECOVERY(ErrorCode.ERROR_RECOVERY.getErrorId(),enumSound.HIGH),
    /**
     * 传感器重启
     * 提醒方式：高等
     */
    ERROR_TRANSMITTER_RESTART(ErrorCode.ERROR_RESTART.getErrorId(), enumSound.HIGH),
    /**
     * 敏感度较低
     * 提醒方式：高等
     */
    SENSITIVITY_LOW(ErrorCode.ERROR_SENSITIVITY_LOW.getErrorId(), enumSound.HIGH),
    /**
     * Uses a literal id instead of an ErrorCode lookup, yet it is still found by getEnumError like
     * any other entry.
     */
    SENSITIVITY_G12(304,enumSound.HIGH),
    /**
     * 电流连续发生突变
     * 提醒方式：高等
     */
    ERROR_CURRENT_CONTINUE_FOR_JUMP(ErrorCode.ERROR_CONTINUE_ABRUPT.getErrorId(), enumSound.HIGH),
    /**
     * 时间间隔异常
     * 提醒方式：高等
     */
    ERROR_TIME_INTERVAL(10, enumSound.HIGH),
    /**
     * 干扰大
     * 提醒方式：高等
     */
    ERROR_NOISE(ErrorCode.ERROR_NOISE.getErrorId(), enumSound.HIGH),
    /**
     * 敏感度衰减异常
     * 提醒方式：高等
     */
    ERROR_SENSITIVITY_ATTENUATION(ErrorCode.ERROR_SENSITIVITY_ATTENUATION.getErrorId(),enumSound.HIGH),
    /**
     * 传感器脱落
     * 提醒方式：高等
     */
    ERROR_TAKE_OFF(ErrorCode.ERROR_TAKE_OFF.getErrorId(), enumSound.HIGH),
    /**
     * 传感器断裂
     * 提醒方式：高等
     */
    ERROR_BREAKAGE(ErrorCode.ERROR_BREAKAGE.getErrorId(), enumSound.HIGH),
    /**
     * 穿刺失败
     * 提醒方式：高等
     */
    ERROR_TOUCH(ErrorCode.ERROR_TOUCH.getErrorId(), enumSound.HIGH),
    /**
     * 传感器进水
     * 提醒方式：高等
     */
    ERROR_FLOODING_WATER(ErrorCode.ERROR_FLOODING_WATER.getErrorId(), enumSound.HIGH)
            ;
    private int errorId;

    private enumSound sound;

    private enumError(int errorId, enumSound sound){
        this.errorId = errorId;
        this.sound = sound;
    }

    /**
     * Linear scan in declaration order: if two entries ever share an id, the earlier one is
     * returned, and any id without an entry comes back as NONE and therefore with a null sound.
     */
    public static enumError getEnumError(int errorId){
        for (enumError error : values()){
            if (errorId == error.getErrorId()){
                return error;
            }
        }
        return NONE;
    }

    public int getErrorId() {
        return errorId;
    }

    public enumSound getSound() {
        return sound;
    }

    /**
     * Prints only the id, not the constant name or its sound.
     */
    @Override
    public String toString() {
        return "enumError{" +
                "errorId=" + errorId +
                '}';
    }
}
