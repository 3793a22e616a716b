/*
 * Date and time picker with five wheels, from year down to minute, that never lets the chosen
 * moment go past the current time. initView sets each wheel's range from the passed-in date and
 * the current clock. Each wheel's scroll listener then resets the ranges of the wheels below it,
 * clamping their values so the combination stays a real date that is not in the future. The commit
 * button hands the five raw wheel values to the callback given to setCallBack and closes the
 * dialog. show needs a non-null date, since it stores that date's millis in the arguments.
 */
package com.norvefen.cgm.view.normal.dialog.event;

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

public class BgEventTimeDialog extends BaseDialogFragment<DialogTimeSelectedBinding> {

    public NumberPickerView yearPicker;
    public NumberPickerView monthPicker;
    public NumberPickerView dayPicker;
    public NumberPickerView hourPicker;
    public NumberPickerView minutePicker;
    /**
     * Set after show through setCallBack. When it is null, commit still closes the dialog but
     * reports nothing.
     */
    public TimeChooseCallBack callBack;

    /**
     * The date is stored as epoch millis under "date" and the heading text under "title"; initView
     * reads both back.
     */
    public static BgEventTimeDialog show(FragmentManager fragmentManager, String title, Date date) {
        BgEventTimeDialog dialog = new BgEventTimeDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("date", date.getTime());
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, BgEventTimeDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Returns the number of days in a 1-based month using the Gregorian leap rule: February gives
     * 29 in 2024 and 2000, and 28 in 2100 and 2023. Any month outside 1 to 12 gives 0.
     */
    public int getMonthOfDay(int year, int month) {
        boolean leapYear = (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return leapYear ? 29 : 28;
            default:
                return 0;
        }
    }

    /**
     * Builds one label per value from minValue to maxValue inclusive, zero-padding single digits:
     * (0, 5) gives "00" through "05". A maxValue below minValue minus one gives a negative array
     * size and throws.
     */
    public final String[] createPaddedRange(int minValue, int maxValue) {
        final String[] value = new String[maxValue - minValue + 1];
        for (int i = minValue, j = 0; i <= maxValue; i++, j++) {
            final String text = i < 10 ? "0" + i : String.valueOf(i);
            value[j] = text;
        }
        return value;
    }

    /**
     * Same range as createPaddedRange but without padding; for example (2021, 2023) gives "2021",
     * "2022" and "2023".
     */
    public final String[] createRange(int minValue, int maxValue) {
        final String[] value = new String[maxValue - minValue + 1];
        for (int i = minValue, j = 0; i <= maxValue; i++, j++) {
            final String text = String.valueOf(i);
            value[j] = text;
        }
        return value;
    }

    @SuppressLint("AutoDispose")
    public final void commitSelection() {
        // Values are taken straight from the wheels, so the month is 1-based (1 to 12), unlike
        // Calendar.MONTH, and the hour runs from 0 to 23.
        if (callBack != null) {
            callBack.time(
                    yearPicker.getValue(),
                    monthPicker.getValue(),
                    dayPicker.getValue(),
                    hourPicker.getValue(),
                    minutePicker.getValue());
        }
        dismiss();
    }

    /**
     * Replaces the labels and bounds, then moves the wheel to currentValue clamped into range:
     * configurePicker(day, 1, 28, 31) lands on 28. A negative currentValue skips setValue and
     * leaves the position up to the picker.
     */
    public final void configurePicker(NumberPickerView picker, int minValue, int maxValue, int currentValue) {
        // The labels are swapped in before the bounds change. The label array has maxValue -
        // minValue + 1 entries, matching the new range.
        picker.setDisplayedValues(createPaddedRange(minValue, maxValue), true);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        if (currentValue >= 0) {
            if (currentValue > maxValue)
                picker.setValue(maxValue);
            else if (currentValue < minValue)
                picker.setValue(minValue);
            else
                picker.setValue(currentValue);
        }
    }


    /**
     * Unpadded labels and no clamping, so currentValue must already lie in range. It is used only
     * for the year wheel, whose start value is clamped into range by the caller.
     */
    public final void configurePlainPicker(NumberPickerView picker, int minValue, int maxValue, int currentValue) {
        picker.setDisplayedValues(createRange(minValue, maxValue));
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(currentValue);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCallBack(TimeChooseCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public DialogTimeSelectedBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeSelectedBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeSelectedBinding binding) {
        super.initView(binding);
        yearPicker = binding.pickerYear;
        monthPicker = binding.pickerMonth;
        dayPicker = binding.pickerDay;
        hourPicker = binding.pickerHour;
        minutePicker = binding.pickerMinute;
        binding.textEvent.setText(getArguments().getString("title"));
        Calendar nowInstance = Calendar.getInstance();
        Calendar selectInstance = Calendar.getInstance();
        // Falls back to the current time when there is no date argument.
        selectInstance.setTimeInMillis(getArguments().getLong("date", System.currentTimeMillis()));
        // The year wheel runs from 2021 to the current year and starts on the selected year.
        configurePlainPicker(yearPicker, 2021, nowInstance.get(Calendar.YEAR),
                Math.max(2021, Math.min(selectInstance.get(Calendar.YEAR), nowInstance.get(Calendar.YEAR))));
        // The month wheel ends at the current month only when the selected year is the current
        // year, otherwise at 12. For example, a selection in March of this year caps the wheel at
        // 3.
        configurePicker(
                monthPicker, 1,
                selectInstance.get(Calendar.YEAR) == nowInstance.get(Calendar.YEAR) ? (nowInstance.get(Calendar.MONTH) + 1) : 12,
                selectInstance.get(Calendar.MONTH) + 1);
        // Day, hour and minute are each capped at the current value only when every larger unit of
        // the selected date matches now. Otherwise the day cap is the month length, read from the
        // year and month wheels, so those two wheels must be configured first.
        configurePicker(dayPicker, 1,
                selectInstance.get(Calendar.YEAR) == nowInstance.get(Calendar.YEAR) &&
                        selectInstance.get(Calendar.MONTH) == nowInstance.get(Calendar.MONTH) ?
                        nowInstance.get(Calendar.DAY_OF_MONTH) : getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()),
                selectInstance.get(Calendar.DAY_OF_MONTH));
        configurePicker(hourPicker, 0,
                selectInstance.get(Calendar.YEAR) == nowInstance.get(Calendar.YEAR) &&
                        selectInstance.get(Calendar.MONTH) == nowInstance.get(Calendar.MONTH) &&
                        selectInstance.get(Calendar.DAY_OF_MONTH) == nowInstance.get(Calendar.DAY_OF_MONTH) ?
                        nowInstance.get(Calendar.HOUR_OF_DAY) : 23,
                selectInstance.get(Calendar.HOUR_OF_DAY));
        // Example: it is 14:37 today and the selected time is 14:50 today, so the cap is 37 and
        // the wheel is clamped from 50 down to 37.
        configurePicker(minutePicker, 0,
                selectInstance.get(Calendar.YEAR) == nowInstance.get(Calendar.YEAR) &&
                        selectInstance.get(Calendar.MONTH) == nowInstance.get(Calendar.MONTH) &&
                        selectInstance.get(Calendar.DAY_OF_MONTH) == nowInstance.get(Calendar.DAY_OF_MONTH) &&
                        selectInstance.get(Calendar.HOUR_OF_DAY) == nowInstance.get(Calendar.HOUR_OF_DAY) ?
                        nowInstance.get(Calendar.MINUTE) : 59,
                selectInstance.get(Calendar.MINUTE));
        // All five values are read before anything is reconfigured. Each configurePicker call can
        // move the wheels below it, and the later calls need the user's previous choice, not the
        // clamped one.
        yearPicker.setOnValueChangeListenerInScrolling((picker, oldV, newV) -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            int hour = hourPicker.getValue();
            int minute = minutePicker.getValue();
            // Moving onto the current year caps the month at this month, and the checks that
            // follow read the wheels after clamping. Example: it is June 10 and November 20 is
            // selected. The month drops to 6, which is the current month, so the day wheel is
            // capped at 10 and the day becomes 10.
            if (year == nowInstance.get(Calendar.YEAR)) {
                configurePicker(monthPicker, 1, nowInstance.get(Calendar.MONTH) + 1, month);
                if (monthPicker.getValue() == nowInstance.get(Calendar.MONTH) + 1) {
                    configurePicker(dayPicker, 1, nowInstance.get(Calendar.DAY_OF_MONTH), day > nowInstance.get(Calendar.DAY_OF_MONTH) ? nowInstance.get(Calendar.DAY_OF_MONTH) : day);
                    if (dayPicker.getValue() == nowInstance.get(Calendar.DAY_OF_MONTH)) {
                        configurePicker(hourPicker, 0, nowInstance.get(Calendar.HOUR_OF_DAY), hour > nowInstance.get(Calendar.HOUR_OF_DAY) ? nowInstance.get(Calendar.HOUR_OF_DAY) : hour);
                        configurePicker(minutePicker, 0, nowInstance.get(Calendar.MINUTE), minute > nowInstance.get(Calendar.MINUTE) ? nowInstance.get(Calendar.MINUTE) : minute);
                    } else {
                        configurePicker(hourPicker, 0, 23, hour);
                        configurePicker(minutePicker, 0, 59, minute);
                    }
                } else {
                    // In an earlier month the day cap is that month's length, and a day past it is
                    // lowered to the last day.
                    configurePicker(dayPicker, 1, getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()), day > getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()) ? getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()) : day);
                    configurePicker(hourPicker, 0, 23, hour);
                    configurePicker(minutePicker, 0, 59, minute);
                }
            } else {
                // For a past year every month is open. Example: moving from 2024 to 2023 with
                // February 29 selected gives getMonthOfDay(2023, 2) = 28, so the day becomes 28.
                configurePicker(monthPicker, 1, 12, month);
                configurePicker(dayPicker, 1, getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()), day > getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()) ? getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()) : day);
                configurePicker(hourPicker, 0, 23, hour);
                configurePicker(minutePicker, 0, 59, minute);
            }
        });
        // The same cascade one level down. Example: in a past year, moving from March 31 to April
        // caps the day wheel at 30 and lowers the day to 30.
        monthPicker.setOnValueChangeListenerInScrolling((picker, oldV, newV) -> {
            int day = dayPicker.getValue();
            int hour = hourPicker.getValue();
            int minute = minutePicker.getValue();
            if (yearPicker.getValue() == nowInstance.get(Calendar.YEAR) &&
                    monthPicker.getValue() == nowInstance.get(Calendar.MONTH) + 1) {
                configurePicker(dayPicker, 1, nowInstance.get(Calendar.DAY_OF_MONTH), day > nowInstance.get(Calendar.DAY_OF_MONTH) ? nowInstance.get(Calendar.DAY_OF_MONTH) : day);
                if (dayPicker.getValue() == nowInstance.get(Calendar.DAY_OF_MONTH)) {
                    configurePicker(hourPicker, 0, nowInstance.get(Calendar.HOUR_OF_DAY), hour > nowInstance.get(Calendar.HOUR_OF_DAY) ? nowInstance.get(Calendar.HOUR_OF_DAY) : hour);
                    configurePicker(minutePicker, 0, nowInstance.get(Calendar.MINUTE), minute > nowInstance.get(Calendar.MINUTE) ? nowInstance.get(Calendar.MINUTE) : minute);
                } else {
                    configurePicker(hourPicker, 0, 23, hour);
                    configurePicker(minutePicker, 0, 59, minute);
                }
            } else {
                configurePicker(dayPicker, 1, getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()), day > getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()) ? getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()) : day);
                configurePicker(hourPicker, 0, 23, hour);
                configurePicker(minutePicker, 0, 59, minute);
            }
        });

        // A day change only resets hour and minute; they are capped only when the full date equals
        // today.
        dayPicker.setOnValueChangeListenerInScrolling((picker, oldV, newV) -> {
            int hour = hourPicker.getValue();
            int minute = minutePicker.getValue();
            if (yearPicker.getValue() == nowInstance.get(Calendar.YEAR) &&
                    monthPicker.getValue() == nowInstance.get(Calendar.MONTH) + 1 &&
                    dayPicker.getValue() == nowInstance.get(Calendar.DAY_OF_MONTH)) {
                configurePicker(hourPicker, 0, nowInstance.get(Calendar.HOUR_OF_DAY), hour > nowInstance.get(Calendar.HOUR_OF_DAY) ? nowInstance.get(Calendar.HOUR_OF_DAY) : hour);
                configurePicker(minutePicker, 0, nowInstance.get(Calendar.MINUTE), minute > nowInstance.get(Calendar.MINUTE) ? nowInstance.get(Calendar.MINUTE) : minute);
            } else {
                configurePicker(hourPicker, 0, 23, hour);
                configurePicker(minutePicker, 0, 59, minute);
            }
        });

        // An hour change only touches the minute wheel, capping it at the current minute when the
        // selected date and hour equal now's.
        hourPicker.setOnValueChangeListenerInScrolling((picker, oldV, newV) -> {
            int minute = minutePicker.getValue();
            if (yearPicker.getValue() == nowInstance.get(Calendar.YEAR) &&
                    monthPicker.getValue() == nowInstance.get(Calendar.MONTH) + 1 &&
                    dayPicker.getValue() == nowInstance.get(Calendar.DAY_OF_MONTH) &&
                    hourPicker.getValue() == nowInstance.get(Calendar.HOUR_OF_DAY)) {
                configurePicker(minutePicker, 0, nowInstance.get(Calendar.MINUTE), minute > nowInstance.get(Calendar.MINUTE) ? nowInstance.get(Calendar.MINUTE) : minute);
            } else {
                configurePicker(minutePicker, 0, 59, minute);
            }
        });
        binding.buttonCommit.setOnClickListener(v -> commitSelection());
    }

    /**
     * Receives the wheel values as picked: month 1 to 12, day from 1, hour 0 to 23 and minute 0 to
     * 59.
     */
    public interface TimeChooseCallBack {
        void time(int year, int month, int day, int hour, int minute);
    }
}
