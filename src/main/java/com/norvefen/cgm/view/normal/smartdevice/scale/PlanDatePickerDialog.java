/*
 * Bottom dialog with year, month and day wheels that lets the user pick a date between two bounds
 * and passes it to a callback. show stores the bounds, initial date and callback in static fields,
 * and onCreate reads them into calendars set to the start of each day. selectedCalendar is the one
 * mutable state that every wheel listener edits and re-clamps. Changing the year rebuilds the
 * month and day wheels, and changing the month rebuilds the day wheel. The ensure button sends the
 * selected date to the callback, then dismisses.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogPlanDatePickerBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.function.Consumer;

public class PlanDatePickerDialog extends BaseBottomDialogFragment<DialogPlanDatePickerBinding> {

    /**
     * These fields are static so the values survive until onCreate reads them; a later show call
     * replaces them, including the callback an already open dialog's ensure button reads.
     */
    public static Consumer<Date> dateSelectedCallback;
    public static Date startDate;
    public static Date endDate;
    public static Date initialDate;

    public Calendar minCalendar;
    public Calendar maxCalendar;
    public Calendar selectedCalendar;

    /**
     * The callback this instance saw in onCreate, so onDestroy clears the static one only if no
     * newer show has replaced it.
     */
    private Consumer<Date> shownCallback;

    public static Date currentDate() {
        return new Date();
    }

    /**
     * Truncates to midnight in the default time zone so that bound comparisons ignore the time of
     * day; 14:35 on the 10th becomes 00:00 on the 10th.
     */
    public static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public static Date oneYearAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    public static PlanDatePickerDialog show(FragmentManager fragmentManager, Date startDate, Date endDate, Date initialDate, Consumer<Date> dateSelectedCallback) {
        PlanDatePickerDialog dialog = new PlanDatePickerDialog();
        PlanDatePickerDialog.dateSelectedCallback = dateSelectedCallback;
        PlanDatePickerDialog.startDate = startDate;
        PlanDatePickerDialog.endDate = endDate;
        PlanDatePickerDialog.initialDate = initialDate;
        dialog.show(fragmentManager, PlanDatePickerDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shownCallback = dateSelectedCallback;
        // With no bounds given, the range runs from one year ago to today; the initial date
        // defaults to today and is clamped into the range.
        minCalendar = startOfDay(startDate == null ? oneYearAgo():startDate);
        maxCalendar = startOfDay(endDate == null ? currentDate():endDate);
        selectedCalendar = clampToRange(startOfDay(initialDate == null? new Date():initialDate));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared callback only on a real destroy, not a configuration change, and only
        // while it is still this dialog's callback.
        if ((getActivity() == null || !getActivity().isChangingConfigurations()) && dateSelectedCallback == shownCallback) {
            dateSelectedCallback = null;
        }
        shownCallback = null;
    }

    /**
     * Changes the year or month without the day overflowing: the day is parked at 1, the field is
     * set, then the old day is restored, capped at the new month's length. 31 March moved to
     * February 2023 gives 28 February instead of rolling into March.
     */
    private void setKeepingDay(int field, int value) {
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        selectedCalendar.set(field, value);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Returns a copy of the bound, so later edits to selectedCalendar cannot move minCalendar or
     * maxCalendar.
     */
    public final Calendar clampToRange(Calendar calendar){
        if(calendar.before(minCalendar)){
            return (Calendar) minCalendar.clone();
        }else if(calendar.after(maxCalendar)){
            return (Calendar) maxCalendar.clone();
        }else {
            return calendar;
        }
    }

    /**
     * Calendar.MONTH is zero-based; only in the lower bound's year does the first month rise above
     * January.
     */
    public final int minMonth() {
        return selectedCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR) ? minCalendar.get(Calendar.MONTH) : Calendar.JANUARY;
    }

    /**
     * Runs after a year change: it pulls the month into the new year's allowed range, then the day
     * into that month's range.
     */
    public final void clampMonth() {
        int month = Math.max(minMonth(), Math.min(maxMonth(), selectedCalendar.get(Calendar.MONTH)));
        setKeepingDay(Calendar.MONTH, month);
        clampDay();
    }

    public final int maxMonth() {
        return selectedCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) ? maxCalendar.get(Calendar.MONTH): Calendar.DECEMBER;
    }

    /**
     * Only in the lower bound's own year and month is the first day later than 1.
     */
    public final int minDay(){
        return selectedCalendar.get(Calendar.YEAR) == minCalendar.get(Calendar.YEAR) && selectedCalendar.get(Calendar.MONTH) == minCalendar.get(Calendar.MONTH) ?
                minCalendar.get(Calendar.DAY_OF_MONTH):
                1;
    }

    public final void clampDay() {
        int day = Math.max(minDay(), Math.min(maxDay(), selectedCalendar.get(Calendar.DAY_OF_MONTH)));
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day);
    }

    /**
     * In the upper bound's year and month the last day is the bound's day; otherwise it is the
     * month's length, 28 to 31.
     */
    public final int maxDay(){
        return selectedCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR) && selectedCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)?
                maxCalendar.get(Calendar.DAY_OF_MONTH):
                selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public final void setupPicker(NumberPickerView pickerView, String[] values, int initIndex){
        // Clamps the start index into the array. The maximum is dropped to 0 before the new labels
        // are set and raised to their last index afterwards, so the range never exceeds the label
        // count during the swap.
        if(initIndex < 0){
            initIndex = 0;
        }
        int rightIndex = values.length - 1;
        if(initIndex > rightIndex){
            initIndex = rightIndex;
        }
        pickerView.setMinValue(0);
        pickerView.setMaxValue(0);
        pickerView.setDisplayedValues(values);
        pickerView.setMaxValue(rightIndex);
        pickerView.setValue(initIndex);
    }

    public final void setupDayPicker(DialogPlanDatePickerBinding binding){
        int startDay = minDay();
        int endDay = maxDay();
        // Labels cover minDay to maxDay only, so index i means day minDay() + i. With minDay 15
        // and maxDay 30 there are 16 labels, and index 0 is day 15.
        String[] days = new String[endDay - startDay + 1];
        for (int i = startDay; i <= endDay; i++) {
            days[i - startDay] = i + "日";
        }
        setupPicker(binding.pickerDay, days, selectedCalendar.get(Calendar.DAY_OF_MONTH) - startDay);
    }

    public final void setupMonthPicker(DialogPlanDatePickerBinding binding){
        int startMonth = minMonth();
        int endMonth = maxMonth();
        String[] months = new String[endMonth - startMonth + 1];
        for (int i = startMonth; i <= endMonth; i++) {
            // Adds one so the zero-based month shows as 1 to 12.
            months[i - startMonth] = (i + 1) + "月";
        }
        setupPicker(binding.pickerMonth, months, selectedCalendar.get(Calendar.MONTH) - startMonth);
    }

    public final void setupYearPicker(DialogPlanDatePickerBinding binding){
        int startYear = minCalendar.get(Calendar.YEAR);
        int endYear = maxCalendar.get(Calendar.YEAR);
        // Years span both bounds inclusively; the default one-year range gives two entries.
        String[] years = new String[endYear - startYear + 1];
        for (int i = startYear; i <= endYear; i++) {
            years[i - startYear] = i + "年";
        }
        setupPicker(binding.pickerYear, years, selectedCalendar.get(Calendar.YEAR) - startYear);
    }

    @Override
    public DialogPlanDatePickerBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPlanDatePickerBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogPlanDatePickerBinding view) {
        view.buttonClose.setOnClickListener(v -> dismiss());
        setupYearPicker(view);
        setupMonthPicker(view);
        setupDayPicker(view);

        view.pickerYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Wheel values are offsets from the first label, so newVal maps to minCalendar's year
            // plus newVal.
            setKeepingDay(Calendar.YEAR, minCalendar.get(Calendar.YEAR) + newVal);
            clampMonth();
            setupMonthPicker(view);
            setupDayPicker(view);
        });

        view.pickerMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setKeepingDay(Calendar.MONTH, minMonth() + newVal);
            // The day is re-clamped because the new month may be shorter, or may be a bound month.
            clampDay();
            setupDayPicker(view);
        });

        // A day change needs no rebuild or clamp, since every offset from minDay already lies
        // inside the range.
        view.pickerDay.setOnValueChangedListener((picker, oldVal, newVal) -> selectedCalendar.set(Calendar.DAY_OF_MONTH, minDay() + newVal));

        view.textviewEnsure.setOnClickListener(v -> {
            if(dateSelectedCallback != null){
                dateSelectedCallback.accept(selectedCalendar.getTime());
            }
            dismiss();
        });
    }

}
