package ist.com.sdk;

/**
 * The ids fall in several separate ranges, so they cannot be used as an array index or compared
 * with ordinal().
 */
public enum ErrorCode {

    ERROR_NONE(0),
    ERROR_DATA(1),
    ERROR_ALGORITHM_DATA(2),
    INFO_COMPLETE_INIT(4),
    INFO_COMPLETE_END(5),
    ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT(6),
    ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT_RECOVERY(7),
    ERROR_CURRENT_ABNORMAL_CONTINUOUS_INIT_END(8),

    ERROR_CURRENT_LARGE(102),
    ERROR_CURRENT_SMALL(103),
    ERROR_T(104),
    ERROR_RECOVERY(105),
    ERROR_RESTART(203),
    ERROR_CONTINUE_ABRUPT(301),
    ERROR_SENSITIVITY_LOW(302),
    ERROR_NOISE(11),
    ERROR_SENSITIVITY_ATTENUATION(12),

    ERROR_TAKE_OFF(13),
    ERROR_BREAKAGE(14),
    ERROR_TOUCH(15),
    ERROR_FLOODING_WATER(16)
    ;


    /**
     * Represents an errorId message value.
     *
     * @param errorId the error code id
     */
    ErrorCode(int errorId) {
        this.errorId = errorId;
    }

    /**
     * Gets error code enum.
     *
     * @param errorId the error ID
     * @return the error code enum
     */
    public static ErrorCode getErrorCode(int errorId) {
        // This is a linear scan. An unknown id returns ERROR_NONE, so it cannot be told apart from
        // id 0.
        for (ErrorCode errorCode : values()) {
            if (errorId==errorCode.getErrorId()){
                return errorCode;
            }
        }

        return ErrorCode.ERROR_NONE;
    }

    private int errorId;

    /**
     * Get Error code id
     *
     * @return the int errorId
     */
    public int getErrorId() {
        return errorId;
    }


    /**
     * This changes the id of a shared enum constant for the whole process, which also changes what
     * getErrorCode matches.
     */
    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    @Override
    public String toString() {
        return "ErrorCode{" +
                "errorId=" + errorId +
                '}';
    }
}
