/*
 * Asks for a duration-deduction preview for one order, carrying the coupon deduction fee as a
 * decimal string.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取时长参数请求
 * */
public class ReqDurationDeductPreview {
    @JSONField(name = "OrderCode")
    public String OrderCode;

    @JSONField(name = "CouponDeductFee")
    public String CouponDeductFee="0";

    public ReqDurationDeductPreview(String orderCode,String couponDeductFee) {
        OrderCode = orderCode;
        // A null or empty fee becomes "0": ("A1", "") gives CouponDeductFee "0", while ("A1",
        // "5.5") keeps "5.5".
        CouponDeductFee = (couponDeductFee==null||couponDeductFee.isEmpty())?"0":couponDeductFee;
    }

    public String getCouponDeductFee() {
        return CouponDeductFee;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    /**
     * Unlike the constructor, this setter does not replace null or empty with "0".
     */
    public void setCouponDeductFee(String couponDeductFee) {
        CouponDeductFee = couponDeductFee;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    @Override
    public String toString() {
        return "ReqDurationDeductPreview{" +
                "OrderCode='" + OrderCode + '\'' +
                ", CouponDeductFee='" + CouponDeductFee + '\'' +
                '}';
    }
}
