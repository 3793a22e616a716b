/*
 * Serializable request carrying a Reason string and an Info string.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.io.Serializable;

public class UnregExecuteCancelReq implements Serializable {

    public String Reason;
    public String Info;

    /**
     * Leaves both fields null so they can be assigned one by one after construction.
     */
    public UnregExecuteCancelReq() {
    }

    public UnregExecuteCancelReq(String reason, String info) {
        Reason = reason;
        Info = info;
    }

    @Override
    public String toString() {
        return "UnregExecuteCancelReq{" +
                "Reason='" + Reason + '\'' +
                ", Info='" + Info + '\'' +
                '}';
    }
}
