/*
 * Holds deduction limits and amounts for one product as public fields with getters and no setters,
 * so values are assigned directly to the fields. It implements Serializable, so instances can go
 * wherever Java serialization is required, and it performs no calculation of its own.
 */
package com.norvefen.cgm.data.model.local.store;

import java.io.Serializable;

public class ProductDurationDeductInfoDto implements Serializable {
    public boolean CanUseDuration;
    public int LimitType;
    public double DeductRate;
    /**
     * FixedMaxHours and PercentOfPayment are Integer, not int, so they can be null; assigning
     * getFixedMaxHours() to an int then unboxes and throws NullPointerException.
     */
    public Integer FixedMaxHours;// 抵扣最大小时数
    public Integer PercentOfPayment;// 抵扣比例
    public double AvailableDuration;// 可抵扣时长
    /**
     * Kept as text; no value here is computed from DeductRate or the hour fields.
     */
    public String PriceWithDuration;
    public double MaxDeductHours;// 最大抵扣时长,单位：小时
    public double MaxDeductFee;// 最多抵扣费用

    public double getDeductRate() {
        return DeductRate;
    }

    public Integer getFixedMaxHours() {
        return FixedMaxHours;
    }

    public Integer getPercentOfPayment() {
        return PercentOfPayment;
    }

    public double getMaxDeductHours() {
        return MaxDeductHours;
    }

    public double getMaxDeductFee() {
        return MaxDeductFee;
    }

    public int getLimitType() {
        return LimitType;
    }

    public double getAvailableDuration() {
        return AvailableDuration;
    }

    public String getPriceWithDuration() {
        return PriceWithDuration;
    }

    public boolean isCanUseDuration() {
        return CanUseDuration;
    }

    @Override
    public String toString() {
        return "ProductDurationDeductInfoDto{" +
                "CanUseDuration=" + CanUseDuration +
                ", LimitType=" + LimitType +
                ", DeductRate=" + DeductRate +
                ", FixedMaxHours=" + FixedMaxHours +
                ", PercentOfPayment=" + PercentOfPayment +
                ", AvailableDuration=" + AvailableDuration +
                ", MaxDeductHours=" + MaxDeductHours +
                ", MaxDeductFee=" + MaxDeductFee +

                ", PriceWithDuration='" + PriceWithDuration + '\'' +
                '}';
    }
}
