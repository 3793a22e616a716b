/*
 * Carries the order code, the cash amount string, the coupon flag and id, and the duration
 * deduction values. It mirrors ReqPayWithOrderCode without ShoppingcashPaymentType, and the cash
 * amount is stored as given and never parsed.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqShoppingCashPayWithOrderCode {
    @JSONField(name = "OrderCode")
    public String orderCode = "";
    @JSONField(name = "DurationDeductHours")
    public double DurationDeductHours;
    @JSONField(name = "DurationDeductFee")
    public double DurationDeductFee;


    /**
     * Coupon flag values written to EnumUsecoupon, private to this class.
     */
    private static final String COUPON_USE = "Use";//使用
    private static final String COUPON_NOT_USE = "NotUse";//不使用
    @JSONField(name = "AmountShoppingcashPay")
    public String  AmountShoppingcashPay;

    @JSONField(name = "EnumUsecoupon")
    public String EnumUsecoupon ;
    @JSONField(name = "UserCouponId")
    public String UserCouponId ;

    /**
     * Sets only the order code; the amount, coupon flag and coupon id stay null, and the durations
     * stay zero.
     */
    public ReqShoppingCashPayWithOrderCode(String orderCode) {
        this.orderCode = orderCode;
        DurationDeductHours=0;
        DurationDeductFee=0;

    }
    public ReqShoppingCashPayWithOrderCode(String orderCode, String AmountShoppingcashPay, String userCouponId) {
        this.orderCode = orderCode;
        // Stored without parsing, unlike in ReqPayWithOrderCode, so a null or non-numeric amount
        // does not throw here.
        this.AmountShoppingcashPay=AmountShoppingcashPay;
        // A null or empty coupon id gives NotUse, otherwise Use: ("A1", "3", "") yields NotUse
        // with an empty UserCouponId.
        this.EnumUsecoupon = TextUtils.isEmpty(userCouponId)?COUPON_NOT_USE:COUPON_USE;
        this.UserCouponId = userCouponId;
        DurationDeductHours=0;
        DurationDeductFee=0;

    }
    /**
     * Leaves orderCode empty and the other references null.
     */
    public ReqShoppingCashPayWithOrderCode(){}


    public String getAmountShoppingcashPay() {
        return AmountShoppingcashPay;
    }

    public double getDurationDeductFee() {
        return DurationDeductFee;
    }

    public double getDurationDeductHours() {
        return DurationDeductHours;
    }

    public String getOrderCode() {
        return orderCode;
    }


    /**
     * Reads EnumUsecoupon despite the shorter getter name.
     */
    public String getUsecoupon() {
        return EnumUsecoupon;
    }

    public String getUserCouponId() {
        return UserCouponId;
    }

    public void setAmountShoppingcashPay(String amountShoppingcashPay) {
        AmountShoppingcashPay = amountShoppingcashPay;
    }

    public void setDurationDeductFee(double durationDeductFee) {
        DurationDeductFee = durationDeductFee;
    }

    public void setDurationDeductHours(double durationDeductHours) {
        DurationDeductHours = durationDeductHours;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }



    /**
     * Writes EnumUsecoupon as given, with no check against the Use and NotUse values.
     */
    public void setUsecoupon(String usecoupon) {
        this.EnumUsecoupon = usecoupon;
    }

    public void setUserCouponId(String userCouponId) {
        UserCouponId = userCouponId;
    }

    /**
     * Builds a log string by concatenation; null fields print as null.
     */
    @Override
    public String toString() {
        return "ReqShoppingCashPayWithOrderCode{" +
                "orderCode='" + orderCode + '\'' +
                "AmountShoppingcashPay='" +AmountShoppingcashPay + '\'' +
                "EnumUsecoupon='" + EnumUsecoupon + '\'' +
                ", UserCouponId=" + UserCouponId +
                ", DurationDeductHours=" + DurationDeductHours +
                ", DurationDeductFee=" + DurationDeductFee +
                '}';
    }
}
