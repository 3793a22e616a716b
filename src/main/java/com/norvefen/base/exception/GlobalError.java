/*
 * Wraps a failure as an unchecked error holding one of four type constants, the original throwable
 * and, for return errors, a server code.
 */
package com.norvefen.base.exception;

public class GlobalError extends RuntimeException {
    public final int type;
    public final Throwable throwable;
    public static final int ERROR_SERVER = 1;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_UNKNOWN = 3;
    public static final int ERROR_RET = 4;
    public String code;

    public GlobalError(int type, Throwable throwable){
        this.type = type;
        this.throwable = throwable;
    }

    /**
     * Only this constructor sets code; the two-argument one leaves it null.
     */
    public GlobalError(int type, String code, Throwable throwable){

        this(type, throwable);
        this.code = code;
    }

    public static String getErrorMessage(Throwable e) {
        return "无网络，请检查网络连接";
    }

}
