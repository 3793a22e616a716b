/*
 * Plain holder for an order's delivery summary: totals and remaining counts for devices,
 * inquiries, gift bags and extra devices, whether a delivery may be applied for, send scheduling
 * values and consignee details. The items list carries the individual DeliveryRecord shipments, so
 * one object describes the order and its shipments together. toString joins every field, including
 * that list.
 */
package com.norvefen.cgm.data.model.remote.response.delivery;

import java.util.List;

public class OrderDeliveryInfo {

    public String uid;
    public String userId;
    public String orderCode;
    public String spuCode;
    public int totalDevice;
    public int remainingDevice;
    public boolean allowApplyDelivery;
    public int totalInquiry;
    public int remainingInquiry;
    public int totalGiftbag;
    public int remainingGiftbag;
    public int largessDevice;
    public int remainingLargessDevice;
    public int sendPerCount;
    public int giftBagSendType;
    public String nextSendDate;
    public int sendType;
    public int packageStatus;
    public String consigneeName;
    public String consigneeTel;
    public String consigneeArea;
    public String consigneeAddress;
    /**
     * This pair is kept apart from totalInquiry and remainingInquiry; both pairs are carried as
     * received, and nothing here relates them.
     */
    public int totalInquiryCount;
    public int remainingInquiryCount;

    /**
     * Can be null when the source leaves it out. toString then prints items=null; otherwise it
     * prints the list's own toString, which for standard List implementations calls each
     * DeliveryRecord's toString.
     */
    public List<DeliveryRecord> items;

    @Override
    public String toString() {
        return "OrderDeliveryInfo{" +
                "uid='" + uid + '\'' +
                ", userId='" + userId + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", spuCode='" + spuCode + '\'' +
                ", totalDevice=" + totalDevice +
                ", remainingDevice=" + remainingDevice +
                ", allowApplyDelivery=" + allowApplyDelivery +
                ", totalInquiry=" + totalInquiry +
                ", remainingInquiry=" + remainingInquiry +
                ", totalGiftbag=" + totalGiftbag +
                ", remainingGiftbag=" + remainingGiftbag +
                ", largessDevice=" + largessDevice +
                ", remainingLargessDevice=" + remainingLargessDevice +
                ", sendPerCount=" + sendPerCount +
                ", giftBagSendType=" + giftBagSendType +
                ", nextSendDate='" + nextSendDate + '\'' +
                ", sendType=" + sendType +
                ", packageStatus=" + packageStatus +
                ", consigneeName='" + consigneeName + '\'' +
                ", consigneeTel='" + consigneeTel + '\'' +
                ", consigneeArea='" + consigneeArea + '\'' +
                ", consigneeAddress='" + consigneeAddress + '\'' +
                ", items=" + items +
                '}';
    }
}
