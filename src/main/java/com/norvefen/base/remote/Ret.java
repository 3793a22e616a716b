/*
 * Generic response envelope that fastjson fills from a JSON object keyed Code, Message, Success,
 * Data and ErrorData.
 */
package com.norvefen.base.remote;

import com.alibaba.fastjson.annotation.JSONField;

public class Ret<T> {
    @JSONField(name = "Code")
    public String code;
    @JSONField(name = "Message")
    public String msg;
    @JSONField(name = "Success")
    public boolean success;
    @JSONField(name = "Data")
    public T data;
    @JSONField(name = "ErrorData")
    public String errordata = "";

    /**
     * Only success is set; code, msg and data stay null.
     */
    public static <T> Ret<T> newRet(boolean success) {
        Ret<T> ret = new Ret<>();
        ret.success = success;
        return ret;
    }

    @Override
    public String toString() {
        return "Ret{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", errordata='" + errordata + '\'' +
                '}';
    }
}
