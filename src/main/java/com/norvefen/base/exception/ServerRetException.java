/*
 * Unchecked exception with a message and an optional code, which ExceptionTransformer copies into
 * an ERROR_RET GlobalError.
 */
package com.norvefen.base.exception;

public class ServerRetException extends RuntimeException {
    public String code;


    public ServerRetException(String message) {
        super(message);
    }

    public String getCode() {
        return code;
    }

    public ServerRetException(String code,String message) {
        this(message);
        this.code = code;
    }
}
