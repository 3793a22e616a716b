/*
 * Holds the server's preview of paying part of an order with time credit: whether deduction is
 * allowed, the hours and money it covers, the time left afterwards and the amount still to pay.
 * The getters return the public fields unchanged, and toString lists all six values for logging.
 */
package com.norvefen.cgm.data.model.remote.response.store;

import java.io.Serializable;

public class DurationDeductPreviewResponse implements Serializable {
    /**
     * 订单编号
     */
    public String OrderCode;
    /**
     * 是否可以使用时长抵扣
     */
    public boolean CanUseDuration;
    /**
     * 可以抵扣的时长（小时）
     */
    public double DeductHours;
    /**
     * 可以抵扣的钱（元）
     */
    public double DeductFee;
    /**
     * 剩余可用时长
     */
    public double AvailableDuration;
    /**
     * 实际支付金额
     */
    public double ActualPayAmount;

    public double getActualPayAmount() {
        return ActualPayAmount;
    }

    public double getAvailableDuration() {
        return AvailableDuration;
    }

    public double getDeductFee() {
        return DeductFee;
    }

    public double getDeductHours() {
        return DeductHours;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    /**
     * Uses the is prefix, as JavaBeans does for a boolean, so bean-style readers see a property
     * named canUseDuration.
     */
    public boolean isCanUseDuration() {
        return CanUseDuration;
    }

    @Override
    public String toString() {
        // String concatenation turns a null OrderCode into the text null, so this prints
        // OrderCode='null' instead of throwing.
        return "DurationDeductPreviewResponse{" +
                "OrderCode='" + OrderCode + '\'' +
                ", CanUseDuration=" + CanUseDuration +
                ", DeductHours=" + DeductHours +
                ", DeductFee=" + DeductFee +
                ", AvailableDuration=" + AvailableDuration +
                ", ActualPayAmount=" + ActualPayAmount +
                '}';
    }
}
