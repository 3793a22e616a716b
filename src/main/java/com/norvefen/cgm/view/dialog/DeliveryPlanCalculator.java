/*
 * Static arithmetic that turns an order into monthly delivery periods, with no shared state.
 * Ceiling division gives the period count. Devices fill each period up to the per-period amount,
 * with the remainder in the last. Gift bags are spread according to a send mode, and dates repeat
 * the start day each month. buildDeliveryPlanItems chains these steps and combines their lists
 * into numbered DeliveryPlanItem rows.
 */
package com.norvefen.cgm.view.dialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DeliveryPlanCalculator {

    /**
     * Ceiling division, e.g. 5 devices at 2 per period give (5+1)/2 = 3; a non-positive per-period
     * count yields 0 periods rather than dividing by zero.
     */
    public static int calcPeriodCount(int deviceCount, int perPeriodCount) {
        if (perPeriodCount <= 0) {
            return 0;
        }
        return (deviceCount + perPeriodCount - 1) / perPeriodCount;
    }

    /**
     * Uses mode 2, the half-of-devices rule, e.g. 5 devices at 2 per period with 2 bags gives
     * periods [2,2,1] and bags [1,1,0].
     */
    public static List<Integer> calcGiftBagPerPeriod(int deviceCount, int perPeriodCount, int giftBagTotal) {
        int periodCount = calcPeriodCount(deviceCount, perPeriodCount);
        List<Integer> devicePerPeriod = allocateDevicePerPeriod(deviceCount, perPeriodCount, periodCount, 0);
        return allocateGiftBagPerPeriod(devicePerPeriod, giftBagTotal, 2);
    }

    public static List<Integer> allocateDevicePerPeriod(int deviceCount, int perPeriodCount,
                                                        int periodCount, int minDeviceCountPerPeriod) {
        List<Integer> result = new ArrayList<>();
        if (periodCount <= 0) {
            return result;
        }
        int minDevices = Math.max(minDeviceCountPerPeriod, 0);
        for (int i = 0; i < periodCount; i++) {
            // Every period but the last gets perPeriodCount and the last takes the remainder, e.g.
            // 5 devices, 2 per period, 3 periods gives [2,2,1].
            int device = i < periodCount - 1 ? perPeriodCount : deviceCount - (periodCount - 1) * perPeriodCount;
            result.add(device);
        }
        return result;
    }

    // Mode 1 sends all gift bags in the first period; otherwise each period gets at most
    // half its devices (rounded up) until the total runs out.
    public static List<Integer> allocateGiftBagPerPeriod(List<Integer> devicePerPeriod,
                                                         int giftBagTotal, int mode) {
        List<Integer> result = new ArrayList<>();
        if (devicePerPeriod == null || devicePerPeriod.isEmpty()) {
            return result;
        }
        // A negative total is clamped to 0, so every entry is then 0.
        int remainGiftBagTotal = Math.max(giftBagTotal, 0);
        int periodCount = devicePerPeriod.size();
        if (mode != 1) {
            for (int i = 0; i < periodCount; i++) {
                // Cap is half the devices rounded up, e.g. 3 devices allow 2 bags; bags beyond the
                // sum of caps appear in no entry.
                int cap = (Math.max(devicePerPeriod.get(i), 0) + 1) / 2;
                int giftBag = Math.min(cap, remainGiftBagTotal);
                result.add(giftBag);
                remainGiftBagTotal -= giftBag;
            }
        } else {
            for (int i = 0; i < periodCount; i++) {
                result.add(i == 0 ? remainGiftBagTotal : 0);
            }
        }
        return result;
    }

    public static List<DeliveryPlanItem> buildDeliveryPlanItems(String periodKey,
                                                                 int boughtCount,
                                                                 int deliveryPerTimeCount,
                                                                 int giftBagCount,
                                                                 int giftBagSendMode,
                                                                 int minDeviceCountPerPeriod,
                                                                 Date startDeliveryTime) {
        List<DeliveryPlanItem> items = new ArrayList<>();
        // An empty list is returned when the per-period count is not positive or no periods
        // result, e.g. boughtCount 0.
        if (deliveryPerTimeCount <= 0) {
            return items;
        }

        int periodCount = calcPeriodCount(boughtCount, deliveryPerTimeCount);
        if (periodCount <= 0) {
            return items;
        }

        // A null key becomes empty so every item carries a non-null key.
        String key = periodKey == null ? "" : periodKey;
        List<Integer> devicePerPeriod = allocateDevicePerPeriod(boughtCount, deliveryPerTimeCount,
                periodCount, minDeviceCountPerPeriod);
        List<Integer> giftBagPerPeriod = allocateGiftBagPerPeriod(
                allocateDevicePerPeriod(boughtCount, deliveryPerTimeCount, periodCount, 0),
                giftBagCount, giftBagSendMode);
        List<Date> dates = generateMonthlyPlan(startDeliveryTime, periodCount);

        for (int i = 0; i < periodCount; i++) {
            // The bounds checks let shorter lists degrade to 0 or null; dates is empty when
            // startDeliveryTime is null, which gives items with a null time.
            int device = i < devicePerPeriod.size() ? devicePerPeriod.get(i) : 0;
            int giftBag = i < giftBagPerPeriod.size() ? giftBagPerPeriod.get(i) : 0;
            Date time = i < dates.size() ? dates.get(i) : null;
            // Periods are numbered from 1, and each item also carries the total period count.
            items.add(new DeliveryPlanItem(i + 1, periodCount, key, device, giftBag, time));
        }
        return items;
    }

    public static List<Date> generateMonthlyPlan(Date startDate, int periodCount) {
        List<Date> dates = new ArrayList<>();
        if (startDate == null || periodCount <= 0) {
            return dates;
        }
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        int day = startCal.get(Calendar.DAY_OF_MONTH);
        int startYear = startCal.get(Calendar.YEAR);
        int startMonth = startCal.get(Calendar.MONTH);
        for (int i = 0; i < periodCount; i++) {
            Calendar cal = Calendar.getInstance();
            // The time of day is kept from startDate, and the day is set to 1 before months are
            // added so the month length is read for the target month.
            cal.setTime(startDate);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, startYear);
            cal.set(Calendar.MONTH, startMonth);
            cal.add(Calendar.MONTH, i);
            int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The start day is clamped to each month's length, e.g. a start on 31 January gives
            // the last day of February, then 31 March.
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
            dates.add(cal.getTime());
        }
        return dates;
    }

    public static boolean isQuarterCombo(String boughtSpecs) {
        // True only for a non-null string containing the fixed substring; null gives false.
        return boughtSpecs != null && boughtSpecs.contains("季度");
    }
}
