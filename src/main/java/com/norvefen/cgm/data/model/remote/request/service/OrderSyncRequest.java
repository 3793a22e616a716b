/*
 * Serializable order-sync body that links a service package, a transmitter serial, a sensor serial
 * and an order id with a user.
 */
package com.norvefen.cgm.data.model.remote.request.service;

import java.io.Serializable;

public class OrderSyncRequest implements Serializable {
    /**
     * 服务套餐编码
     * */
    public String productId;
    /**
     * 发射器序列号
     */
    public String EmitterSn;
    /**
     * 传感器序列号
     */
    public String SensorSn;
    /**
     * 订单id
     */
    public String TreatmentUID;
    public String userId;

    /**
     * Presets the four order fields to fixed literals, so any field not overwritten keeps these
     * values; userId is left null.
     */
    public OrderSyncRequest() {
        productId = "QG_YY_XTTW1";
        EmitterSn = "SN125987456";
        SensorSn = "235346457567567567657";
        TreatmentUID = "1231rsdg35egegweg";
    }
}
