/*
 * Bottom-sheet dialog for choosing a time interval as hours plus minutes, reported to CallBack as
 * a total number of minutes. The left picker holds the hours from the layout. The right picker
 * holds minutes in steps of three, and setPickerValues rebuilds that range whenever the left
 * selection changes: left index 0 allows 3 to 57, index 3 allows only 0, and any other index
 * allows 0 to 57. show() stores the current interval under "minute", and initView splits it into
 * an hour and a minute to preselect both pickers.
 */
package com.norvefen.cgm.view.settings.setting_dialog;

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

    private DialogTimeIntervalBinding mBinding;
    private CallBack mCallBack;

    @Override
    public DialogTimeIntervalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeIntervalBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeIntervalBinding binding) {
        super.initView(binding);
        mBinding = binding;

        mBinding.textviewEnsure.setOnClickListener(v -> {
            // Both displayed texts must parse as integers. For example, hour "1" and minute "30"
            // report 1 * 60 + 30 = 90.
            int hour = Integer.parseInt(mBinding.numberpickerLeft.getContentByCurrValue());
            int minute = Integer.parseInt(mBinding.numberpickerRight.getContentByCurrValue());
            if (mCallBack != null) {
                mCallBack.select(hour * 60 + minute);
                dismiss();
            }
        });

        mBinding.imageviewClose.setOnClickListener(v -> dismiss());

        // Sets the starting right range to match left index 0, before the default value below may
        // replace it.
        setPickerValues(mBinding.numberpickerRight, 3, 57);

        mBinding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Reads the minute before the range is rebuilt, so it can be selected again afterwards
            // if the new list still contains it.
            String minute = mBinding.numberpickerRight.getContentByCurrValue();
            // newVal is the left picker's index, not its displayed hour, so these branches follow
            // the order of hours in the layout.
            if (newVal == 0) {
                setPickerValues(mBinding.numberpickerRight, 3, 57);
            } else if (newVal == 3) {
                setPickerValues(mBinding.numberpickerRight, 0, 0);
            } else {
                setPickerValues(mBinding.numberpickerRight, 0, 57);
            }

            for (int i = 0; i < mBinding.numberpickerRight.getDisplayedValues().length; i++) {
                if (mBinding.numberpickerRight.getDisplayedValues()[i].equals(minute)) {
                    mBinding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                    break;
                }
            }
        });

        //设置默认显示值
        int select_interval = getArguments().getInt("minute");
        // For example, 90 minutes gives hour 1 and minute 30.
        int select_hour = select_interval / 60;
        int select_minute = select_interval % 60;
        //设置默认值
        String[] displayedValues = mBinding.numberpickerLeft.getDisplayedValues();
        for (int i = 0; i < displayedValues.length; i++) {
            if (Integer.parseInt(displayedValues[i]) == select_hour) {
                mBinding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                // Applies the same range rules as the change listener, keyed on the matched index,
                // so the right range is in place before its minute is matched below.
                if (i == 0) {
                    setPickerValues(mBinding.numberpickerRight, 3, 57);
                } else if (i == 3) {
                    setPickerValues(mBinding.numberpickerRight, 0, 0);
                } else {
                    setPickerValues(mBinding.numberpickerRight, 0, 57);
                }
                break;
            }
        }
        String[] displayedValues2 = mBinding.numberpickerRight.getDisplayedValues();
        for (int i = 0; i < displayedValues2.length; i++) {
            // If no entry equals the minute, for example 0 while the range is 3 to 57, no index is
            // picked here.
            if (Integer.parseInt(displayedValues2[i]) == select_minute) {
                mBinding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
    }

    private void setPickerValues(NumberPickerView numberPickerView, int start, int end) {
        List<String> displayTime = new ArrayList<>();
        // Counts in steps of three from start to end inclusive, so 3 to 57 gives the 19 texts "3"
        // through "57".
        for (int i = start; i <= end; i += 3) {
            displayTime.add(i + "");
        }
        numberPickerView.refreshByNewDisplayedValues(displayTime.toArray(new String[displayTime.size()]));
        numberPickerView.setMinValue(0);
        // The max index is the value count minus one: (57 - 3) / 3 = 18 for 19 values, (57 - 0) /
        // 3 = 19 for 20 values, and 0 for the single value when start equals end.
        numberPickerView.setMaxValue(end == start ? 0 : ((end - start) / 3));

    }

    public static TimeIntervalDialog show(FragmentManager fm, int current_interval, CallBack callBack) {
        TimeIntervalDialog dialog = new TimeIntervalDialog();
        dialog.show(fm, dialog.getClass().getSimpleName());

        Bundle bundle = new Bundle();
        bundle.putInt("minute", current_interval);
        dialog.setArguments(bundle);
        dialog.setCallBack(callBack);

        return dialog;
    }

    public interface CallBack {
        void select(int minutes);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
