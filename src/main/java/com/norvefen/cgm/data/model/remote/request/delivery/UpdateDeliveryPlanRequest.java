/*
 * Updates a delivery plan for one order. It repeats DeliveryPlan's start date, per-delivery amount
 * and both mode codes, carries no package code, and adds the consignee's name, phone, area and
 * address.
 */
package com.norvefen.cgm.data.model.remote.request.delivery;

/**
 * 更新发放计划
 */
public class UpdateDeliveryPlanRequest {

    /**
     * 用户标识
     */
    public String orderCode;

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
     * These are the same numbers as DeliveryPlan.SEND_TYPE_MONTH and SEND_TYPE_BOX, so either
     * class's constants give the same sendType.
     */
    public static final int SEND_TYPE_MONTH = 1;
    public static final int SEND_TYPE_BOX = 2;

    /**
     * 发放人姓名
     */
    public String consigneeName;

    /**
     * 发放人电话
     */
    public String consigneeTel;

    /**
     * 发放区域
     */
    public String consigneeArea;

    /**
     * 发放人地址
     */
    public String consigneeAddress;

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
