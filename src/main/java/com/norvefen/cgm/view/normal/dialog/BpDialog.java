/*
 * Lets the user pick a date and time from five wheels, limited to the span from five years before
 * the current year up to the present minute. `show` stores the initial date as epoch millis in the
 * arguments. `initView` binds the wheels, sets each wheel's range from that date, and installs
 * scroll listeners that recompute every lower wheel whenever a higher one moves. `confirm` passes
 * the five values to the optional callback and closes the dialog. The picker fields are null until
 * `initView` assigns them.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogTimeSelectedBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class BpDialog extends BaseDialogFragment<DialogTimeSelectedBinding> {
    public NumberPickerView pickerYear;
    public NumberPickerView pickerMonth;
    public NumberPickerView pickerDay;
    public NumberPickerView pickerHour;
    public NumberPickerView pickerMinute;
    public TimeChooseCallBack callBack;

    public static BpDialog show(FragmentManager fragmentManager, String title, Date date) {
        BpDialog dialog = new BpDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("date", date.getTime());
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, BpDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Returns the number of days in a 1-based month. Leap years follow the Gregorian rule: 2024
     * and 2000 are leap years, 1900 is not. Any month outside 1..12 returns 0.
     */
    public int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean leap = (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2: {
                day = leap ? 29 : 28;
                break;
            }
        }
        return day;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCallBack(TimeChooseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds zero-padded labels from start to end inclusive. For example, getNum(0, 3) gives "00",
     * "01", "02", "03". Values of 100 or more are not padded, and start > end fails on a negative
     * array size.
     */
    public final String[] getNum(int start, int end) {
        String[] index = new String[end - start + 1];
        int i = 0;
        for (; start <= end; start++, i++) {
            if (start < 10) {
                index[i] = "0" + start;
            } else {
                index[i] = String.valueOf(start);
            }
        }
        return index;
    }

    /**
     * Builds unpadded labels from min to max inclusive. It is used for the year wheel, where
     * values such as 2019 need no padding.
     */
    public final String[] getNumber(int min, int max) {
        final String[] data = new String[max - min + 1];
        int v = min;
        int i = 0;
        while (v <= max) {
            data[i] = String.valueOf(v++);
            i++;
        }
        return data;
    }

    @SuppressLint("AutoDispose")
    public final void confirm() {
        if (callBack != null) {
            callBack.time(
                    pickerYear.getValue(),
                    pickerMonth.getValue(),
                    pickerDay.getValue(),
                    pickerHour.getValue(),
                    pickerMinute.getValue());
        }
        dismiss();
    }

    /**
     * Replaces the labels and range of a wheel, then moves the current value into [min, max]. For
     * example, setPicker(p, 1, 5, 9) selects 5 and setPicker(p, 1, 5, 0) selects 1. A negative
     * value leaves the selection as the wheel keeps it.
     */
    public final void setPicker(NumberPickerView picker, int min, int max, int value) {
        picker.setDisplayedValues(getNum(min, max), true);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (value >= 0) {
            picker.setValue(value > max ? max : Math.max(value, min));
        }
    }

    /**
     * Unlike `setPicker`, this uses unpadded labels and sets the value without clamping it.
     */
    public final void setIntPicker(NumberPickerView picker, int min, int max, int value) {
        picker.setDisplayedValues(getNumber(min, max));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @Override
    public DialogTimeSelectedBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogTimeSelectedBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeSelectedBinding dialogBinding) {
        super.initView(dialogBinding);
        pickerYear = dialogBinding.pickerYear;
        pickerMonth = dialogBinding.pickerMonth;
        pickerDay = dialogBinding.pickerDay;
        pickerHour = dialogBinding.pickerHour;
        pickerMinute = dialogBinding.pickerMinute;

        String title = getArguments().getString("title");
        dialogBinding.textEvent.setText(title);

        // `calendar` holds the present time and is the upper limit for all wheels. `calendar2`
        // holds the initial date, which falls back to now only if the key is absent.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        long currentTime = getArguments().getLong("date", System.currentTimeMillis());
        calendar2.setTimeInMillis(currentTime);
        // Each wheel's maximum is lowered to the present value only when every higher field equals
        // the present one. Calendar.MONTH is 0-based, hence the +1 when comparing with the month
        // wheel.
        setIntPicker(pickerYear, calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR), calendar2.get(Calendar.YEAR));
        setPicker(pickerMonth, 1, calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) ? calendar.get(Calendar.MONTH) + 1 : 12, calendar2.get(Calendar.MONTH) + 1);
        // This reads the year and month wheels after they were set above, so the day limit uses
        // the initial year and month. For example, February of a non-leap year gives 1..28.
        setPicker(pickerDay, 1, (calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendar2.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) ? calendar.get(Calendar.DAY_OF_MONTH) : getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()), calendar2.get(Calendar.DAY_OF_MONTH));
        setPicker(pickerHour, 0, (calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && calendar2.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && calendar2.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) ?
                calendar.get(Calendar.HOUR_OF_DAY) : 23, calendar2.get(Calendar.HOUR_OF_DAY));
        setPicker(pickerMinute, 0, (calendar2.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && calendar2.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && calendar2.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)
                && calendar2.get(Calendar.HOUR_OF_DAY) == calendar.get(Calendar.HOUR_OF_DAY)) ?
                calendar.get(Calendar.MINUTE) : 59, calendar2.get(Calendar.MINUTE));
        // Changing the year cascades down the lower wheels. Month is set first and read back after
        // clamping, because the clamped month decides the day limit, and the day decides the hour
        // and minute limits. For example, with the present time 2024-03-15 10:30, moving
        // 2023-11-20 to 2024 clamps the month to 3, the day to 15, the hour range to 0..10 and the
        // minute range to 0..30.
        pickerYear.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            int year = pickerYear.getValue();
            int month = pickerMonth.getValue();
            int day = pickerDay.getValue();
            int hour = pickerHour.getValue();
            int minute = pickerMinute.getValue();
            if (year == calendar.get(Calendar.YEAR)) {
                setPicker(pickerMonth, 1, calendar.get(Calendar.MONTH) + 1, month);
                if (pickerMonth.getValue() == calendar.get(Calendar.MONTH) + 1) {
                    day = (day > calendar.get(Calendar.DAY_OF_MONTH)) ? calendar.get(Calendar.DAY_OF_MONTH) : day;
                    setPicker(pickerDay, 1, calendar.get(Calendar.DAY_OF_MONTH), day);
                    if (pickerDay.getValue() == calendar.get(Calendar.DAY_OF_MONTH)) {
                        hour = (hour > calendar.get(Calendar.HOUR_OF_DAY)) ? calendar.get(Calendar.HOUR_OF_DAY) : hour;
                        setPicker(pickerHour, 0, calendar.get(Calendar.HOUR_OF_DAY), hour);
                        minute = (minute > calendar.get(Calendar.MINUTE)) ? calendar.get(Calendar.MINUTE) : minute;
                        setPicker(pickerMinute, 0, calendar.get(Calendar.MINUTE), minute);
                    } else {
                        setPicker(pickerHour, 0, 23, hour);
                        setPicker(pickerMinute, 0, 59, minute);
                    }
                } else {
                    // In a past month of the current year, the day is clamped to the month's
                    // length. Hour and minute get their full ranges again.
                    day = (day > getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue())) ? getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()) : day;
                    setPicker(pickerDay, 1, getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()), day);
                    setPicker(pickerHour, 0, 23, hour);
                    setPicker(pickerMinute, 0, 59, minute);
                }
            } else {
                // Any earlier year allows all twelve months. A day beyond the chosen month's
                // length, such as 30 in February, is cut down to its last day.
                setPicker(pickerMonth, 1, 12, month);
                day = (day > getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue())) ? getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()) : day;
                setPicker(pickerDay, 1, getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()), day);
                setPicker(pickerHour, 0, 23, hour);
                setPicker(pickerMinute, 0, 59, minute);
            }
        });
        // Same cascade as the year listener, starting at the day wheel. Only the present year and
        // month cap the day at today.
        pickerMonth.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            int day = pickerDay.getValue();
            int hour = pickerHour.getValue();
            int minute = pickerMinute.getValue();
            if (pickerYear.getValue() == calendar.get(Calendar.YEAR) && pickerMonth.getValue() == calendar.get(Calendar.MONTH) + 1) {
                day = (day > calendar.get(Calendar.DAY_OF_MONTH)) ? calendar.get(Calendar.DAY_OF_MONTH) : day;
                setPicker(pickerDay, 1, calendar.get(Calendar.DAY_OF_MONTH), day);
                if (pickerDay.getValue() == calendar.get(Calendar.DAY_OF_MONTH)) {
                    hour = (hour > calendar.get(Calendar.HOUR_OF_DAY)) ? calendar.get(Calendar.HOUR_OF_DAY) : hour;
                    setPicker(pickerHour, 0, calendar.get(Calendar.HOUR_OF_DAY), hour);
                    minute = (minute > calendar.get(Calendar.MINUTE)) ? calendar.get(Calendar.MINUTE) : minute;
                    setPicker(pickerMinute, 0, calendar.get(Calendar.MINUTE), minute);
                } else {
                    setPicker(pickerHour, 0, 23, hour);
                    setPicker(pickerMinute, 0, 59, minute);
                }
            } else {
                day = (day > getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue())) ? getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()) : day;
                setPicker(pickerDay, 1, getMonthOfDay(pickerYear.getValue(), pickerMonth.getValue()), day);
                setPicker(pickerHour, 0, 23, hour);
                setPicker(pickerMinute, 0, 59, minute);
            }
        });

        // Hour and minute are capped only when the chosen date is today. Any other day restores
        // 0..23 and 0..59.
        pickerDay.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            int hour = pickerHour.getValue();
            int minute = pickerMinute.getValue();
            if (pickerYear.getValue() == calendar.get(Calendar.YEAR)
                    && pickerMonth.getValue() == calendar.get(Calendar.MONTH) + 1
                    && pickerDay.getValue() == calendar.get(Calendar.DAY_OF_MONTH)) {
                hour = (hour > calendar.get(Calendar.HOUR_OF_DAY)) ? calendar.get(Calendar.HOUR_OF_DAY) : hour;
                setPicker(pickerHour, 0, calendar.get(Calendar.HOUR_OF_DAY), hour);
                minute = (minute > calendar.get(Calendar.MINUTE)) ? calendar.get(Calendar.MINUTE) : minute;
                setPicker(pickerMinute, 0, calendar.get(Calendar.MINUTE), minute);
            } else {
                setPicker(pickerHour, 0, 23, hour);
                setPicker(pickerMinute, 0, 59, minute);
            }
        });
        // The minute is capped only when the chosen hour is the present hour of today.
        pickerHour.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            int minute = pickerMinute.getValue();
            if (pickerYear.getValue() == calendar.get(Calendar.YEAR)
                    && pickerMonth.getValue() == calendar.get(Calendar.MONTH) + 1
                    && pickerDay.getValue() == calendar.get(Calendar.DAY_OF_MONTH)
                    && pickerHour.getValue() == calendar.get(Calendar.HOUR_OF_DAY)) {
                minute = (minute > calendar.get(Calendar.MINUTE)) ? calendar.get(Calendar.MINUTE) : minute;
                setPicker(pickerMinute, 0, calendar.get(Calendar.MINUTE), minute);
            } else {
                setPicker(pickerMinute, 0, 59, minute);
            }
        });
        dialogBinding.buttonCommit.setOnClickListener(v -> confirm());
    }

    /**
     * Receives the chosen values as shown on the wheels: a full year, month 1..12, day of month,
     * hour 0..23 and minute 0..59.
     */
    public interface TimeChooseCallBack {
        void time(int year, int month, int day, int hour, int minute);
    }
}
