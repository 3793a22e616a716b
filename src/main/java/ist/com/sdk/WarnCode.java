package ist.com.sdk;

/**
 * The ids are contiguous from 0x00. getWarnCode maps an unknown id to WARN_NONE.
 */
public enum WarnCode {
    /**Warn no*/
    WARN_NONE(0x00),
    /** Warn about calibration failure*/
    WARN_CALIBRATION_FAIL(0x01),
    /** Warn about hypoglycemia*/
    WARN_HYPOGLYCEMIA(0x02),
    /** Warn of hyperglycemia*/
    WARN_HYPERGLYCEMIA(0x03),
    ;


    /**
     * Represents an warnId message value.
     *
     * @param warnId the warn code id
     */
    WarnCode(int warnId) {
        this.warnId = warnId;
    }

    /**
     * Gets warn code enum.
     *
     * @param warnId the warn ID
     * @return the warn code enum
     */
    public static WarnCode getWarnCode(int warnId) {
        // This is a linear scan. An unknown id returns WARN_NONE, which cannot be told apart from
        // id 0.
        for (WarnCode warnCode : values()) {
            if (warnId==warnCode.getWarnId()){
                return warnCode;
            }
        }
        return WarnCode.WARN_NONE;
    }

    private int warnId;

    /**
     * Get Warn code id
     *
     * @return the int warnId
     */
    public int getWarnId() {
        return warnId;
    }


    /**
     * This changes the id of a shared enum constant for the whole process, which also changes what
     * getWarnCode matches.
     */
    public void setWarnId(int warnId) {
        this.warnId = warnId;
    }

    @Override
    public String toString() {
        return "WarnCode{" +
                "warnId=" + warnId +
                '}';
    }


}
