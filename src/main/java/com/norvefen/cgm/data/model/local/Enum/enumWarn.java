/*
 * Mirrors the SDK's WarnCode for low and high glucose warnings, copying each warn id so
 * getEnumWarn can map a raw id back to a local constant.
 */
package com.norvefen.cgm.data.model.local.Enum;

import ist.com.sdk.WarnCode;

public enum enumWarn {
    /**
     * 无
     */
    NONE(WarnCode.WARN_NONE.getWarnId()),

    /**
     * 低血糖
     */
    WARN_HYPOGLYCEMIA(WarnCode.WARN_HYPOGLYCEMIA.getWarnId()),
    /**
     * 高血糖
     */
    WARN_HYPERGLYCEMIA(WarnCode.WARN_HYPERGLYCEMIA.getWarnId());
    private int warnId;

    private enumWarn(int warnId) {
        this.warnId = warnId;
    }

    /**
     * Any id that matches none of the three copied values comes back as NONE.
     */
    public static enumWarn getEnumWarn(int warnId) {
        for (enumWarn warn : values()) {
            if (warnId == warn.getWarnId()) {
                return warn;
            }
        }
        return NONE;
    }

    public int getWarnId() {
        return warnId;
    }

    @Override
    public String toString() {
        return "enumWarn{" +
                "warnId=" + warnId +
                '}';
    }

}
