/*
 * Bottom dialog that collects a decimal reading between 0.1 and 30 plus a measurement time, then
 * passes both to an OnRecordListener. show and showEdit put an edit flag, a start time in
 * milliseconds and, when editing, the prior value into the fragment arguments, and initView reads
 * them to fill five pickers for year, month, day, hour and minute. Each picker's change listener
 * starts a cascade (year to month to day to hour to minute) that narrows the lower pickers' ranges
 * so no time after now can be picked, and clamps their selections into the new ranges. The
 * listeners share one Calendar taken when initView runs, so that limit stays fixed at that moment
 * while the dialog is open.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.data.model.remote.response.glycatedhemoglobin.GlycatedHemoglobinResp;
import com.norvefen.cgm.databinding.DialogRecordHba1cBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 记录糖化弹窗
 */
public class RecordHba1cDialog extends BaseBottomDialogFragment<DialogRecordHba1cBinding> {

    /**
     * Bound from the layout in initView; the update methods read all five, so they may run only
     * after initView.
     */
    public NumberPickerView yearPicker;     //年
    public NumberPickerView monthPicker;    //月
    public NumberPickerView dayPicker;      //日
    public NumberPickerView hourPicker;     //时
    public NumberPickerView minutePicker;   //分

    /**
     * May be null; the save click checks it before calling.
     */
    public RecordHba1cDialog.OnRecordListener recordListener;

    /**
     * Record mode: the current moment is preselected and no prior value is passed.
     */
    public static RecordHba1cDialog show(FragmentManager fragmentManager, RecordHba1cDialog.OnRecordListener recordListener) {
        RecordHba1cDialog dialog = new RecordHba1cDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit", false);
        bundle.putLong("date", System.currentTimeMillis());
        dialog.setArguments(bundle);
        dialog.setOnRecordListener(recordListener);
        dialog.show(fragmentManager, RecordHba1cDialog.class.getSimpleName());
        return dialog;
    }

    public static RecordHba1cDialog showEdit(FragmentManager fragmentManager, GlycatedHemoglobinResp hba1c, RecordHba1cDialog.OnRecordListener recordListener) {
        RecordHba1cDialog dialog = new RecordHba1cDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("edit", true);
        // Falls back to the current time when hba1c or its detectionTime is null, so the date
        // argument is always set; a null hba1c also gives an empty value string.
        bundle.putLong("date", (hba1c == null ? null : hba1c.detectionTime) == null ? System.currentTimeMillis() : hba1c.detectionTime.getTime());
        bundle.putString("value", hba1c == null ? "" : hba1c.hba1cValue);
        dialog.setArguments(bundle);
        dialog.setOnRecordListener(recordListener);
        dialog.show(fragmentManager, RecordHba1cDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Returns the day count of a 1-based month: 1, 3, 5, 7, 8, 10 and 12 give 31, February gives
     * 29 in a Gregorian leap year and 28 otherwise, and any other month keeps the default 30.
     * Example: 1900 is divisible by 4 and by 100 but not by 400, so February 1900 gives 28, while
     * February 2000 gives 29.
     */
    public final int getMonthOfDay(int year, int month) {
        int day = 30;
        boolean isLeapYear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        switch (month) {
            case 1:
                day = 31;
                break;
            case 2:
                day = 29;
                if (!isLeapYear) {
                    day = 28;
                    break;
                }
                break;
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                day = 31;
                break;
            default:
                break;
        }
        return day;
    }

    /*
     * 数字选择器显示值的构造（小于10的补零）
     * */
    public final String[] buildZeroPaddedRange(int minValue, int maxValue) {
        // Needs maxValue >= minValue - 1: exactly minValue - 1 gives an empty array, and anything
        // lower makes a negative array size. Example: 8..11 yields 08, 09, 10, 11.
        int size = maxValue - minValue + 1;
        String[] displayValues = new String[size];
        int i = 0;
        while (minValue <= maxValue) {
            displayValues[i++] = minValue < 10 ? "0" + minValue : String.valueOf(minValue);
            minValue++;
        }
        return displayValues;
    }

    /*
     * 数字选择器显示值的构造
     * */
    public final String[] buildRange(int minValue, int maxValue) {
        // Same walk as buildZeroPaddedRange without padding, so 8..11 yields 8, 9, 10, 11; only
        // the year picker uses it.
        int size = maxValue - minValue + 1;
        String[] displayValues = new String[size];
        int i = 0;
        while (minValue <= maxValue) {
            displayValues[i++] = String.valueOf(minValue);
            minValue++;
        }
        return displayValues;
    }

    /**
     * 数字选择器值变化时更新时间
     *
     * @param current 设备现在时间
     */
    public final void updateHourPicker(Calendar current) {
        // Hour and minute are read before any picker is reconfigured, so the user's choices
        // survive a range change wherever they still fit.
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        // When the chosen day is today, hours end at the current hour and a later selection is
        // pulled down to it (22 becomes 15 at 15:40), then minutes are rechecked. On any other day
        // both pickers get their full 0-23 and 0-59 ranges.
        if (yearPicker.getValue() == current.get(Calendar.YEAR) && monthPicker.getValue() == (current.get(Calendar.MONTH) + 1)
                && dayPicker.getValue() == current.get(Calendar.DAY_OF_MONTH)) {
            if (hour > current.get(Calendar.HOUR_OF_DAY)) {
                hour = current.get(Calendar.HOUR_OF_DAY);
            }
            setupPicker(hourPicker, 0, current.get(Calendar.HOUR_OF_DAY), hour);
            updateMinutePicker(current);
        } else {
            setupPicker(hourPicker, 0, 23, hour);
            setupPicker(minutePicker, 0, 59, minute);
        }
    }

    /**
     * 数字选择器值变化时更新时间
     *
     * @param current 设备现在时间
     */
    public final void updateMinutePicker(Calendar current) {
        int minute = minutePicker.getValue();
        // The minute range is capped at the current minute only when year, month, day and hour all
        // match now, and the selection is lowered to fit; otherwise the full 0-59 range returns.
        if (yearPicker.getValue() == current.get(Calendar.YEAR) && monthPicker.getValue() == (current.get(Calendar.MONTH) + 1)
                && dayPicker.getValue() == current.get(Calendar.DAY_OF_MONTH)
                && hourPicker.getValue() == current.get(Calendar.HOUR_OF_DAY)) {
            if (minute > current.get(Calendar.MINUTE)) {
                minute = current.get(Calendar.MINUTE);
            }
            setupPicker(minutePicker, 0, current.get(Calendar.MINUTE), minute);
        } else {
            setupPicker(minutePicker, 0, 59, minute);
        }
    }

    /**
     * 数字选择器值变化时更新时间
     *
     * @param current 设备现在时间
     */
    public final void updateDayPicker(Calendar current) {
        int day = dayPicker.getValue();
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        // In the current year and month, days stop at today's date and the hour check follows.
        // Otherwise days run to the month's length: moving from 31 March to February 2023 clamps
        // the day to 28, and hour and minute get full ranges.
        if (yearPicker.getValue() == current.get(Calendar.YEAR) && monthPicker.getValue() == (current.get(Calendar.MONTH) + 1)) {
            if (day > current.get(Calendar.DAY_OF_MONTH)) {
                day = current.get(Calendar.DAY_OF_MONTH);
            }
            setupPicker(dayPicker, 1, current.get(Calendar.DAY_OF_MONTH), day);
            updateHourPicker(current);
        } else {
            if (day > getMonthOfDay(yearPicker.getValue(), monthPicker.getValue())) {
                day = getMonthOfDay(yearPicker.getValue(), monthPicker.getValue());
            }
            setupPicker(dayPicker, 1, getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()), day);
            setupPicker(hourPicker, 0, 23, hour);
            setupPicker(minutePicker, 0, 59, minute);
        }
    }

    /**
     * 数字选择器值变化时更新时间
     *
     * @param current 设备现在时间
     */
    public final void updateMonthPicker(Calendar current) {
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        // In the current year, months stop at the current month and the day check follows. For
        // earlier years all twelve months are offered; the day clamp then reads the monthPicker
        // value just reconfigured, so it uses the clamped month.
        if (yearPicker.getValue() == current.get(Calendar.YEAR)) {
            setupPicker(monthPicker, 1, current.get(Calendar.MONTH) + 1, month);
            updateDayPicker(current);
        } else {
            setupPicker(monthPicker, 1, 12, month);
            if (day > getMonthOfDay(yearPicker.getValue(), monthPicker.getValue())) {
                day = getMonthOfDay(yearPicker.getValue(), monthPicker.getValue());
            }
            setupPicker(dayPicker, 1, getMonthOfDay(yearPicker.getValue(), monthPicker.getValue()), day);
            setupPicker(hourPicker, 0, 23, hour);
            setupPicker(minutePicker, 0, 59, minute);
        }
    }

    /**
     * Replaces the labels with zero-padded ones, sets the bounds, then selects selectValue clamped
     * into range, e.g. 20 within 1..15 becomes 15. A negative selectValue skips the selection
     * step.
     */
    public final void setupPicker(NumberPickerView picker, int minValue, int maxValue, int selectValue) {
        picker.setDisplayedValues(buildZeroPaddedRange(minValue, maxValue), true);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        if (selectValue >= 0) {
            picker.setValue(Math.max(minValue, Math.min(maxValue, selectValue)));
        }
    }

    /**
     * Like setupPicker but with unpadded labels, and it always selects the clamped value.
     */
    public final void setupPlainPicker(NumberPickerView picker, int minValue, int maxValue, int selectValue) {
        picker.setDisplayedValues(buildRange(minValue, maxValue));
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(Math.max(minValue, Math.min(maxValue, selectValue)));
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * 输入数字过滤
     */
    public static class DecimalInputFilter implements InputFilter {
        /**
         * Matches digits with an optional dot followed by at most one digit: 12, 12., 12.5 and .5
         * match, 12.34 and 1.2.3 do not. The empty string matches, so the field can be cleared.
         */
        public final Pattern pattern = Pattern.compile("^\\d*(\\.\\d?)?$");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the field would hold after the edit: the kept text before dstart,
            // the inserted slice, then the kept text after dend.
            String inputText = dest.subSequence(0, dstart)
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            Matcher matcher = pattern.matcher(inputText);
            // Returning an empty string drops the inserted text, while null accepts the edit as
            // typed. Example: typing 4 after 12.3 would give 12.34, which fails, so the field
            // stays 12.3.
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    @Override
    public DialogRecordHba1cBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogRecordHba1cBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogRecordHba1cBinding binding) {
        yearPicker = binding.pickerYear;
        monthPicker = binding.pickerMonth;
        dayPicker = binding.pickerDay;
        hourPicker = binding.pickerHour;
        minutePicker = binding.pickerMinute;
        Bundle bundle = getArguments();
        // Missing arguments are treated as record mode.
        boolean isEdit = bundle != null && bundle.getBoolean("edit", false);
        binding.tvTitle.setText(isEdit ? "编辑糖化" : "记录糖化");
        binding.etValue.setFilters(new InputFilter[]{new DecimalInputFilter()});
        if (isEdit) {
            String value = bundle.getString("value", "");
            binding.etValue.setText(value);
            // isEdit is true only with a non-null bundle; the cursor is placed after the prefilled
            // text.
            binding.etValue.setSelection(binding.etValue.getText().length());
        }
        // 设备当前时间
        Calendar current = Calendar.getInstance();
        // 糖化记录所属时间
        Calendar currentTime = Calendar.getInstance();
        long time = System.currentTimeMillis();
        if (bundle != null) {
            time = bundle.getLong("date", time);
        }
        // The stored time sets the initial selections while current bounds every range. Years span
        // the current one and the five before it, and a stored year outside that is clamped to the
        // nearest end.
        currentTime.setTimeInMillis(time);
        // 初始化年份选择
        setupPlainPicker(yearPicker, current.get(Calendar.YEAR) - 5, current.get(Calendar.YEAR), currentTime.get(Calendar.YEAR));
        // 初始化月份选择
        int currentMonthMax = currentTime.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? current.get(Calendar.MONTH) + 1 : 12;
        // Each maximum below checks that every larger unit of the stored time equals the same unit
        // now; the first mismatch opens the full range. The day bound for other months reads the
        // already clamped year and month pickers.
        setupPicker(monthPicker, 1, currentMonthMax, currentTime.get(Calendar.MONTH) + 1);
        // 初始化日期选择
        int currentDayMax = currentTime.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && currentTime.get(Calendar.MONTH) == current.get(Calendar.MONTH) ?
                current.get(Calendar.DAY_OF_MONTH) : getMonthOfDay(yearPicker.getValue(), monthPicker.getValue());
        setupPicker(dayPicker, 1, currentDayMax, currentTime.get(Calendar.DAY_OF_MONTH));
        // 初始化小时选择
        int currentHourMax = currentTime.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && currentTime.get(Calendar.MONTH) == current.get(Calendar.MONTH)
                && currentTime.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)
                ? current.get(Calendar.HOUR_OF_DAY) : 23;
        setupPicker(hourPicker, 0, currentHourMax, currentTime.get(Calendar.HOUR_OF_DAY));
        // 初始化分钟选择
        int currentMinuteMax = currentTime.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && currentTime.get(Calendar.MONTH) == current.get(Calendar.MONTH)
                && currentTime.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)
                && currentTime.get(Calendar.HOUR_OF_DAY) == current.get(Calendar.HOUR_OF_DAY) ?
                current.get(Calendar.MINUTE) : 59;
        setupPicker(minutePicker, 0, currentMinuteMax, currentTime.get(Calendar.MINUTE));
        // 年选择变化监听
        yearPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) ->
                updateMonthPicker(current));
        // 月选择变化监听
        monthPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) ->
                updateDayPicker(current));
        // 日选择变化监听
        dayPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) ->
                updateHourPicker(current));
        // 小时选择变化监听
        hourPicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) ->
                updateMinutePicker(current));
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.tvSave.setOnClickListener(v -> {
            // Empty, unparsable and out-of-range input all show the same 0.1-30 prompt and keep
            // the dialog open.
            String valueStr = binding.etValue.getText().toString().trim();
            if (TextUtils.isEmpty(valueStr)) {
                showMessage("请输入0.1-30之间数值");
                return;
            }
            float value;
            try {
                value = Float.parseFloat(valueStr);
            } catch (NumberFormatException e) {
                showMessage("请输入0.1-30之间数值");
                return;
            }
            // Both bounds are inclusive: 0.1 and 30 pass, 0.05 and 30.1 do not.
            if (value < 0.1f || value > 30) {
                showMessage("请输入0.1-30之间数值");
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one; seconds and milliseconds are
            // zeroed so the Date carries whole minutes only.
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue(), 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (recordListener != null) {
                recordListener.onRecord(calendar.getTime(), value);
            }
            // Dismisses after every valid save, whether or not a listener is set.
            dismiss();
        });
    }

    /**
     * Called with the chosen minute-precision time and the parsed value, after validation has
     * passed.
     */
    public interface OnRecordListener {
        void onRecord(Date date, float hba1c);
    }

}
