/*
 * Describes a device delivery plan for one order: package code, start date, amount per delivery,
 * delivery mode and gift-bag mode.
 */
package com.norvefen.cgm.data.model.remote.request.delivery;

/**
 * 发放计划
 */
public class DeliveryPlan {

    /**
     * 用户标识
     */
    public String orderCode;

    /**
     * 套餐SPU码
     */
    public String spuCode;

    /**
     * 从何时开始发放 yyyy-MM-dd
     */
    public String firstSendDate;

    /**
     * 每次发放数量
     */
    public int sendPerCount;

    /**
     * 发送方式
     */
    public int sendType;
    /**
     * Values for sendType. giftbagSendType likewise takes GIFT_SEND_TYPE_ONCE (1) or
     * GIFT_SEND_TYPE_RATIO (2), the same codes ApplyDeliveryRequest uses.
     */
    public static final int SEND_TYPE_MONTH = 1;
    public static final int SEND_TYPE_BOX = 2;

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
