/*
 * A bottom-sheet picker for a duration given as hours plus minutes, reported to the callback as
 * total minutes. The hour picker's values come from the layout. The minute picker is rebuilt in
 * 3-minute steps according to the hour selection: 3 to 57 for the first hour entry, only 0 for the
 * fourth, and 0 to 57 otherwise. When the hour changes, the minute shown before is picked again if
 * the new list contains it. The initial "minute" argument is split into hours and minutes, and
 * each part is preselected when a match is found.
 */
package com.norvefen.cgm.view.normal.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogTimeIntervalBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalDialog extends BaseBottomDialogFragment<DialogTimeIntervalBinding> {
    public DialogTimeIntervalBinding binding;
    public CallBack callBack;

    public static TimeIntervalDialog show(FragmentManager fm, int minute, CallBack callBack) {
        TimeIntervalDialog dialog = new TimeIntervalDialog();
        dialog.show(fm, TimeIntervalDialog.class.getSimpleName());
        Bundle arguments =new Bundle();
        arguments.putInt("minute",minute);
        dialog.setArguments(arguments);
        dialog.setCallBack(callBack);
        return dialog;
    }

    @Override
    public DialogTimeIntervalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeIntervalBinding.inflate(inflater, container, false);
    }


    /**
     * Entries run from startMinute up to endMinute in steps of 3. From 3 to 57 that gives 19
     * entries and a max of (57-3)/3 = 18, covering indices 0 to 18. When start equals end there is
     * a single entry and the max is 0. Values are indices, so getContentByCurrValue returns the
     * minute text.
     */
    public final void setupMinutePicker(NumberPickerView picker, int startMinute, int endMinute) {
        List<String> list = new ArrayList<>();
        for (int minute = startMinute; minute <= endMinute; minute+=3) {
            list.add(minute+"");
        }
        picker.refreshByNewDisplayedValues(list.toArray(new String[list.size()]));
        picker.setMinValue(0);
        picker.setMaxValue((endMinute!=startMinute?(endMinute-startMinute)/3:0));
    }

    @Override
    public void initView(DialogTimeIntervalBinding binding) {
        super.initView(binding);
        this.binding = binding;

        binding.textviewEnsure.setOnClickListener(view -> {
            // Both pickers' texts are parsed as integers, so the hour picker's displayed values
            // must be whole numbers. For example, 1 and 30 give 1*60+30 = 90.
            int hour = Integer.parseInt(binding.numberpickerLeft.getContentByCurrValue());
            int minute = Integer.parseInt(binding.numberpickerRight.getContentByCurrValue());
            if (callBack != null) {
                callBack.select(hour* 60+minute);
                dismiss();
            }
        });

        binding.imageviewClose.setOnClickListener(view -> {
            dismiss();
        });

        // This list matches the first hour entry until the preset below or an hour change replaces
        // it.
        setupMinutePicker(binding.numberpickerRight, 3, 57);

        binding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // 刷新右边分钟列表
            String selectMinute = binding.numberpickerRight.getContentByCurrValue();
            if (newVal == 0) {
                setupMinutePicker(binding.numberpickerRight, 3, 57);
            } else if (newVal == 3) {
                setupMinutePicker(binding.numberpickerRight, 0, 0);
            } else {
                setupMinutePicker(binding.numberpickerRight, 0, 57);
            }
            // 设置选择
            for (int k = 0; k < binding.numberpickerRight.getDisplayedValues().length; k++) {
                if (binding.numberpickerRight.getDisplayedValues()[k].equals(selectMinute)) {
                    binding.numberpickerRight.setPickedIndexRelativeToRaw(k);
                    break;
                }
            }
        });

        // The argument is split into hours and minutes: 90 gives hour 1 and minute 30, and 3 gives
        // hour 0 and minute 3.
        int min =getArguments().getInt("minute");
        int hour = min/60;
        int minute = min%60;

        String[] hourVal = binding.numberpickerLeft.getDisplayedValues();
        for (int i = 0; i < hourVal.length; i++) {
            // An hour that is not in the list leaves the hour picker unchanged and keeps the 3-57
            // minute list that was set up above.
            if(Integer.parseInt(hourVal[i])==hour){
                binding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                if (i == 0) {
                    setupMinutePicker(binding.numberpickerRight, 3, 57);
                } else if (i == 3) {
                    setupMinutePicker(binding.numberpickerRight, 0, 0);
                } else {
                    setupMinutePicker(binding.numberpickerRight, 0, 57);
                }
                break;
            }

        }

        // This runs after the minute list has been matched to the preset hour, so, for example,
        // minute 0 is found only when the hour is not the first entry.
        String[] minuteVal = binding.numberpickerRight.getDisplayedValues();
        for (int i = 0; i < minuteVal.length; i++) {
            if(Integer.parseInt(minuteVal[i])==minute){
                binding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                break;
            }
        }

    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(int minute);
    }
}
