/*
 * Wraps one order code, written by fastjson under OrderCode; the public field and the getter read
 * the same value.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Body that carries only an order code.
 */
public class ReqWithOrderCode {
    @JSONField(name = "OrderCode")
    public String orderCode = "";

    public ReqWithOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
