/*
 * Bottom dialog with hour and minute wheels for picking a time on a given day, reported to a
 * callback as two ints. show stores that day's midnight timestamp and a title; initView opens both
 * wheels on the current hour and minute and, when the day is today, caps them at the present time.
 * Scrolling the hour wheel on today switches the minute range between 0 to the current minute on
 * the last hour and 0 to 59 on earlier hours. Confirm reads both wheels, notifies the callback and
 * dismisses.
 */
package com.norvefen.cgm.view.care.dialog.event;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogEventTimeCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * description 添加事件选择时间弹窗
 */
public class EventTimeCareDialog extends BaseBottomDialogFragment<DialogEventTimeCareBinding> {

    public TimeChooseCallBack callBack;
    /**
     * Both pickers are assigned in initView; confirm reads them, so it must not run before the
     * view is built.
     */
    public NumberPickerView hourPicker;
    public NumberPickerView minutePicker;

    /**
     * Builds zero-padded labels, for example (0, 5) gives "00" through "05"; every caller here
     * passes min 0, where each array index equals its value.
     */
    public final String[] numberStrs(int min, int max) {
        String[] strings = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            String str = i < 10 ? ("0" + i) : String.valueOf(i);
            strings[i] = str;
        }
        return strings;
    }

    /**
     * Unlike the other dialogs there is no tag lookup, so each call creates a new instance.
     * clearHMS strips the time of day so only the date feeds the today check.
     */
    public static EventTimeCareDialog show(FragmentManager fragmentManager, String title, Date date) {
        EventTimeCareDialog fragmentDialog = new EventTimeCareDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("date", DateUtil.clearHMS(date).getTime());
        bundle.putString("title", title);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(fragmentManager, EventTimeCareDialog.class.getSimpleName());

        return fragmentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCallBack(TimeChooseCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("AutoDispose")
    public final void confirm() {
        // With min 0 on both wheels, the picker values are the hour and minute themselves.
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        if (callBack != null) {
            callBack.time(hour, minute);
        }
        dismiss();
    }

    @Override
    public DialogEventTimeCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEventTimeCareBinding.inflate(inflater, container, false);
    }

    /**
     * The labels come from numberStrs(min, max), so the array holds exactly max minus min plus one
     * entries, one for each value in the range.
     */
    public final void setPickValue(NumberPickerView pickerView, int min, int max, int now) {
        pickerView.setDisplayedValues(numberStrs(min, max));
        pickerView.setMinValue(min);
        pickerView.setMaxValue(max);
        pickerView.setValue(now);
    }

    @Override
    public void initView(DialogEventTimeCareBinding binding) {
        super.initView(binding);
        hourPicker = binding.pickerHour;
        minutePicker = binding.pickerMinute;
        Calendar calendar = Calendar.getInstance();
        // Without a date argument the current time is used, which counts as today.
        boolean isToday = DateUtil.isToday(new Date(getArguments().getLong("date", System.currentTimeMillis())));
        // At 14:37 on today the ranges are 0 to 14 and 0 to 37; on another day they are 0 to 23
        // and 0 to 59, still opening at 14 and 37.
        setPickValue(hourPicker, 0, isToday ? calendar.get(Calendar.HOUR_OF_DAY) : 23, calendar.get(Calendar.HOUR_OF_DAY));
        setPickValue(minutePicker, 0, isToday ? calendar.get(Calendar.MINUTE) : 59, calendar.get(Calendar.MINUTE));
        // on today, the current hour only offers minutes up to now
        hourPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            if (isToday) {
                int minute = minutePicker.getValue();
                // The last raw entry is the current hour, so minutes are clamped; at 14:37 a
                // chosen minute of 50 becomes 37.
                if (newVal == picker.getRawContentSize() - 1) {
                    String[] strings = numberStrs(0, calendar.get(Calendar.MINUTE));
                    int position = minute >= strings.length ? (strings.length - 1) : minute;
                    minutePicker.refreshByNewDisplayedValues(strings);
                    minutePicker.setValue(position);
                } else if (minutePicker.getRawContentSize() < 60) {
                    minutePicker.refreshByNewDisplayedValues(numberStrs(0, 59));
                    minutePicker.setValue(minute);
                }
            }
        });
        binding.textviewEnsure.setOnClickListener(v -> confirm());
        binding.textviewClose.setOnClickListener(v -> dismiss());
    }

    public interface TimeChooseCallBack {
        void time(int hour, int minute);
    }
}
