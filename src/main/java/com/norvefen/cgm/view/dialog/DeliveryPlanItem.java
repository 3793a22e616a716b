/*
 * Holds one row of the delivery plan list in final fields: which period out of how many, the goods
 * name, device and gift counts, the delivery date and whether it is completed.
 * DeliveryPlanCalculator builds these rows and DeliveryPlanItemAdapter reads them; the
 * six-argument constructor marks a row as not completed.
 */
package com.norvefen.cgm.view.dialog;

import java.util.Date;

public final class DeliveryPlanItem {
    public final int periodIndex;
    public final int periodCount;
    public final String goodsName;
    public final int deviceCount;
    public final int giftCount;
    public final Date deliveryDate;
    public final boolean completed;

    public DeliveryPlanItem(int periodIndex, int periodCount, String goodsName,
                            int deviceCount, int giftCount, Date deliveryDate) {
        this(periodIndex, periodCount, goodsName, deviceCount, giftCount, deliveryDate, false);
    }

    public DeliveryPlanItem(int periodIndex, int periodCount, String goodsName,
                            int deviceCount, int giftCount, Date deliveryDate, boolean completed) {
        this.periodIndex = periodIndex;
        this.periodCount = periodCount;
        this.goodsName = goodsName;
        this.deviceCount = deviceCount;
        this.giftCount = giftCount;
        this.deliveryDate = deliveryDate;
        this.completed = completed;
    }
}
