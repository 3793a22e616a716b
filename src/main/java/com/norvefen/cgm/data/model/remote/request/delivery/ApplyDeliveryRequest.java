/*
 * Requests a delivery of devices for one order code, giving the device count and the gift-bag
 * sending mode.
 */
package com.norvefen.cgm.data.model.remote.request.delivery;

/**
 * giftbagSendType takes GIFT_SEND_TYPE_ONCE (1) or GIFT_SEND_TYPE_RATIO (2).
 */
public class ApplyDeliveryRequest {

    /**
     * 用户惟一码
     */
    public String orderCode;

    /**
     * 发放的设备数量(周/月发放时该字段为1)
     */
    public int deviceQuantity;

    /**
     * 随机赠器方式
     */
    public int giftbagSendType;

    /**
     * 一次性发放
     */
    public final static int GIFT_SEND_TYPE_ONCE = 1;
    /**
     * 按比例随机发放
     */
    public final static int GIFT_SEND_TYPE_RATIO = 2;
}
