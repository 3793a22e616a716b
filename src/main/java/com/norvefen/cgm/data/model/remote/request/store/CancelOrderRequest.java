/*
 * Serializable cancel body whose fastjson keys are capitalised while the Java field names are not.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CancelOrderRequest implements Serializable {
    @JSONField(name = "OrderCode")
    public String orderCode;
    @JSONField(name = "CancelReason")
    /**
     * 取消原因
     * */
    public String reason;

    /**
     * Both fields start as empty strings, so an unset reason is sent as an empty value rather than
     * null.
     */
    public CancelOrderRequest() {
        orderCode = "";
        reason = "";
    }
}
