/*
 * Maps eight constants to fixed integer codes 0 through 7, readable through value() or the public
 * code field.
 */
package com.dornenex.body_sl;

public enum ErrorType {
    BD_NONE(0),
    BD_CALCU(1),
    BD_AGE(2),
    BD_HEIGHT(3),
    BD_WEIGHT(4),
    BD_SEX(5),
    BD_SPORTMAN(6),
    BD_IMPEDANCE(7);

    public final int code;

    private ErrorType(int code) {
        this.code = code;
    }

    public final int value() {
        return code;
    }

    /**
     * Builds a new array on every call, ordered by code.
     */
    public static final ErrorType[] getAll() {
        return new ErrorType[]{BD_NONE,BD_CALCU,BD_AGE,BD_HEIGHT,BD_WEIGHT,BD_SEX,BD_SPORTMAN,BD_IMPEDANCE};
    }
}
