/*
 * Builds a date from three number pickers: the constructor inflates them through inflatePickers
 * and listens to each, init fills their ranges and values, and every change rebuilds the day list
 * when the year or month moved, then reports the new date to the listener. The pickers hold a
 * 1-based month, which getCalendarData turns back into the 0-based Calendar month.
 */
package com.norvefen.cgm.view.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.norvefen.cgm.databinding.ViewGregorianLunarCalendarBinding;

import java.util.Calendar;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Year / month / day picker (Gregorian dates) from 1900 to this year.
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPickerView.OnValueChangeListener {
    public static final int YEAR_START = 1900;

    public NumberPickerView yearPicker;
    public NumberPickerView monthPicker;
    public NumberPickerView dayPicker;
    public OnDateChangedListener onDateChangedListener;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GregorianLunarCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // inflatePickers runs inside the constructor, so an override sees no fields of its own
        // class set yet; the listeners are attached only after it has assigned the three pickers.
        inflatePickers(LayoutInflater.from(context));
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
    }

    /**
     * Inflates the picker layout into this view and keeps its three pickers.
     */
    public void inflatePickers(LayoutInflater inflater) {
        ViewGregorianLunarCalendarBinding binding = ViewGregorianLunarCalendarBinding.inflate(inflater, this);
        yearPicker = binding.pickerYear;
        monthPicker = binding.pickerMonth;
        dayPicker = binding.pickerDay;
    }

    /**
     * Shows the date of calendar, clamped to the picker's range.
     */
    public void init(Calendar calendar) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // e.g. 1850 shows as 1900 and a future year as this year; the month needs no clamp.
        int year = Math.max(YEAR_START, Math.min(thisYear, calendar.get(Calendar.YEAR)));
        setupPicker(yearPicker, YEAR_START, thisYear, year, "");
        setupPicker(monthPicker, 1, 12, calendar.get(Calendar.MONTH) + 1, "");
        updateDays(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarData getCalendarData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes the time fields, so the result is midnight of the picked day.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return new CalendarData(new ChineseCalendar(calendar));
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker != dayPicker) {
            // Changing year or month can shorten the month, e.g. 31 March moved to February 2023
            // keeps day 28.
            updateDays(dayPicker.getValue());
        }
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getCalendarData());
        }
    }

    /**
     * The day list follows the month's length, e.g. 29 days for February 2024.
     */
    public final void updateDays(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setupPicker(dayPicker, 1, max, Math.min(day, max), "");
    }

    public static void setupPicker(NumberPickerView picker, int min, int max, int value, String suffix) {
        String[] values = new String[max - min + 1];
        for (int i = 0; i < values.length; i++) {
            // Entry i is the label of value min + i, e.g. min 1 and max 12 give "1" to "12"; every
            // call in this class passes an empty suffix.
            values[i] = (min + i) + suffix;
        }
        picker.setDisplayedValues(values);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Clamped again so a value from any caller stays in range.
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    public static class CalendarData {
        public final ChineseCalendar chineseCalendar;

        public CalendarData(ChineseCalendar chineseCalendar) {
            this.chineseCalendar = chineseCalendar;
        }

        public Calendar getCalendar() {
            // Returns the same object, typed as Calendar.
            return chineseCalendar;
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }
}
