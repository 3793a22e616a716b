/*
 * Lets the user pick an hour and minute for an event on a given day and reports the choice through
 * a callback. show stores the day, passed through DateUtil.clearHMS, and a title in the arguments.
 * initView builds two pickers from 0 up to 23 and 59, or up to the current hour and minute when
 * DateUtil.isToday holds. On today, an hour listener narrows or restores the minute range as the
 * hour changes. The ensure button calls confirmSelection, which passes both values to the callback
 * and dismisses.
 */
package com.norvefen.cgm.view.normal.dialog.event;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogEventTimeBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.Calendar;
import java.util.Date;

public class EventTimeDialog extends BaseBottomDialogFragment<DialogEventTimeBinding> {

    public interface TimeChooseCallBack{
        void time(int hour, int minute);
    }

    /**
     * Unlike EventAddFoodDialog.show, this creates and shows a new instance on every call, without
     * looking for an existing one.
     */
    public static EventTimeDialog show(FragmentManager fm, String title, Date date) {
        EventTimeDialog dialog = new EventTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("date", DateUtil.clearHMS(date).getTime());
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        dialog.show(fm, EventTimeDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Assigned in initView, so confirmSelection can only run once the view has been built.
     */
    public NumberPickerView hourPicker;
    public NumberPickerView minutePicker;

    public TimeChooseCallBack callBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * 构建显示值
     */
    public final String[] buildDisplayValues(int min, int max) {
        // Slot i holds the two-digit label for value i, e.g. 5 becomes "05"; every caller here
        // passes min 0, so the array covers 0..max.
        String[] values = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            values[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        return values;
    }

    @SuppressLint("AutoDispose")
    public final void confirmSelection() {
        // Because both pickers start at 0, the picker values are the hour and minute themselves.
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();

        if(callBack != null){
            callBack.time(hour,minute);
        }
        dismiss();

    }

    /**
     * initialValue must fall within min..max; initView passes the current hour and minute, which
     * lie inside both the full and the today-limited ranges.
     */
    public final void setupPicker(NumberPickerView picker, int min, int max, int initialValue) {
        String[] values = buildDisplayValues(min, max);
        picker.setDisplayedValues(values);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(initialValue);
    }

    public void setCallBack(TimeChooseCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public DialogEventTimeBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEventTimeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogEventTimeBinding binding) {
        super.initView(binding);
        hourPicker = binding.pickerHour;
        minutePicker = binding.pickerMinute;

        // The current time is the initial selection in both cases; the ranges stop at it only when
        // the stored date is today, so any other day offers the full 00:00 to 23:59.
        Calendar calendar = Calendar.getInstance();
        // Falls back to the present moment if the argument is absent.
        Date d = new Date(getArguments().getLong("date", System.currentTimeMillis()));
        boolean isToday = DateUtil.isToday(d);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        // 设置小时选择器
        setupPicker(hourPicker, 0, isToday ? currentHour : 23, currentHour);
        // 设置分钟选择器
        setupPicker(minutePicker, 0, isToday ? currentMinute : 59, currentMinute);

        // On today, the chosen hour decides the minute range. E.g. at 14:25 with minute 40 shown
        // on an earlier hour, scrolling to hour 14 (the last entry) cuts labels to 00..25 and
        // clamps the minute to 25. Scrolling back restores 00..59 and keeps the selection.
        hourPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            if (isToday) {
                int selectMinute = minutePicker.getValue();
                // 更新分钟选择器的最大值
                if (newVal == picker.getRawContentSize() - 1) {
                    String[] displayedValues = buildDisplayValues(0, currentMinute);
                    if(selectMinute >= displayedValues.length){
                        selectMinute = displayedValues.length-1;
                    }
                    minutePicker.refreshByNewDisplayedValues(displayedValues);
                    minutePicker.setValue(selectMinute);
                } else {
                    // A size under 60 means the minute list was cut for the current hour and needs
                    // restoring.
                    if (minutePicker.getRawContentSize() < 60) {
                        minutePicker.refreshByNewDisplayedValues(buildDisplayValues(0, 59));
                        minutePicker.setValue(selectMinute);
                    }
                }
            }
        });
        binding.textviewEnsure.setOnClickListener(v -> confirmSelection());
        binding.textviewClose.setOnClickListener(v -> dismiss());

    }
}
