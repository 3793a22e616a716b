package com.norvefen.cgm.data.model.remote.response.store;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Answer of CreateOrder: the code of the new order.
 */
public class RespCreateOrder {
    @JSONField(name = "OrderCode")
    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
