/*
 * Single-field body whose orderCode starts null until a caller sets it.
 */
package com.norvefen.cgm.data.model.remote.request.store;

public class OrderTaskAddReq {
    /**
     * 订单传感器绑定请求
     * */
    public String orderCode;
}
