/*
 * Builds a pay request for an existing order and chooses the shopping-cash and coupon flags from
 * the values passed in. The three-argument constructor derives ShoppingcashPaymentType from the
 * cash amount and EnumUsecoupon from whether a coupon id is given, while the one-argument form
 * leaves both null. Duration deduction hours and fee start at zero, and only the setters change
 * them. fastjson writes each public field under its annotated key.
 */
package com.norvefen.cgm.data.model.remote.request.store;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class ReqPayWithOrderCode {
    /**
     * 购物金是否使用
     * */
    private final static String UseShoppingcash ="UseShoppingcash";
    /**
     * The two shopping-cash flags are private, so outside code sets ShoppingcashPaymentType only
     * through the three-argument constructor or by passing its own string to the setter.
     */
    private final static String NotUseShoppingcash ="NotUseShoppingcash";
    @JSONField(name = "OrderCode")
    public String orderCode = "";
    @JSONField(name = "DurationDeductHours")
    public double DurationDeductHours;
    @JSONField(name = "DurationDeductFee")
    public double DurationDeductFee;

    /**
     * Coupon flag values written to EnumUsecoupon; like the cash flags, they are private to this
     * class.
     */
    private static final String COUPON_USE = "Use";//使用
    private static final String COUPON_NOT_USE = "NotUse";//不使用
    @JSONField(name = "AmountShoppingcashPay")
    public String  AmountShoppingcashPay;

    @JSONField(name = "ShoppingcashPaymentType")
    public String ShoppingcashPaymentType;

    @JSONField(name = "EnumUsecoupon")
    public String EnumUsecoupon ;
    @JSONField(name = "UserCouponId")
    public String UserCouponId ;

    /**
     * Sets only the order code and zero durations; the cash amount, both flags and the coupon id
     * stay null.
     */
    public ReqPayWithOrderCode(String orderCode) {
        this.orderCode = orderCode;
        DurationDeductHours=0;
        DurationDeductFee=0;

    }
    public ReqPayWithOrderCode(String orderCode, String AmountShoppingcashPay, String userCouponId) {
        this.orderCode = orderCode;
        this.AmountShoppingcashPay=AmountShoppingcashPay;
        // The amount must parse as a double: null throws NullPointerException and non-numeric text
        // throws NumberFormatException. "12.5" gives UseShoppingcash, while "0" or "-1" gives
        // NotUseShoppingcash.
        if (Double.parseDouble(AmountShoppingcashPay)>0){
            this.ShoppingcashPaymentType=UseShoppingcash;
        }else {
            this.ShoppingcashPaymentType=NotUseShoppingcash;
        }
        // A null or empty coupon id gives NotUse and anything else gives Use; the id itself is
        // stored unchanged, so an empty id stays empty.
        this.EnumUsecoupon = TextUtils.isEmpty(userCouponId)?COUPON_NOT_USE:COUPON_USE;
        this.UserCouponId = userCouponId;
        DurationDeductHours=0;
        DurationDeductFee=0;

    }
    /**
     * Leaves orderCode at its empty-string initialiser and every other reference field null.
     */
    public ReqPayWithOrderCode(){}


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

    public String getShoppingcashPaymentType() {
        return ShoppingcashPaymentType;
    }

    /**
     * Returns EnumUsecoupon, though the getter is named getUsecoupon.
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
     * Accepts any string; nothing checks it against the two flag values.
     */
    public void setShoppingcashPaymentType(String shoppingcashPaymentType) {
        ShoppingcashPaymentType = shoppingcashPaymentType;
    }

    public void setUsecoupon(String usecoupon) {
        this.EnumUsecoupon = usecoupon;
    }

    public void setUserCouponId(String userCouponId) {
        UserCouponId = userCouponId;
    }

    /**
     * Concatenates all fields, so null references print as null.
     */
    @Override
    public String toString() {
        return "ReqPayWithOrderCode{" +
                "orderCode='" + orderCode + '\'' +
                ", ShoppingcashPaymentType='" + ShoppingcashPaymentType + '\'' +
                ", AmountShoppingcashPay='" + AmountShoppingcashPay + '\'' +
                ", EnumUsecoupon='" + EnumUsecoupon + '\'' +
                ", UserCouponId=" + UserCouponId +
                ", DurationDeductHours=" + DurationDeductHours +
                ", DurationDeductFee=" + DurationDeductFee +
                '}';
    }
}
