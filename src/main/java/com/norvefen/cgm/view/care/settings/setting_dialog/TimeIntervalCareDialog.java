/*
 * Collects a duration as an hours picker, whose labels come from the layout, plus a minutes picker
 * in 3-minute steps, and returns the total in minutes through CallBack. The minutes range depends
 * on the selected hours index: index 0 offers 3 to 57, index 3 only 0, and any other index 0 to
 * 57. The minutes labels are therefore rebuilt whenever the hours change and again when the
 * initial value is applied. initView splits the incoming minute count into hours and minutes and
 * preselects both by matching labels.
 */
package com.norvefen.cgm.view.care.settings.setting_dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogTimeIntervalCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeIntervalCareDialog extends BaseBottomDialogFragment<DialogTimeIntervalCareBinding> {
    public DialogTimeIntervalCareBinding binding;
    public CallBack callBack;

    public static TimeIntervalCareDialog show(FragmentManager fm, int minute, CallBack callBack) {
        TimeIntervalCareDialog fragment = new TimeIntervalCareDialog();
        fragment.show(fm, TimeIntervalCareDialog.class.getSimpleName());
        Bundle arguments = new Bundle();
        arguments.putInt("minute", minute);
        fragment.setArguments(arguments);
        fragment.setCallBack(callBack);
        return fragment;
    }

    /**
     * Same as the other show, plus a title that replaces the heading text when it is non-empty.
     */
    public static TimeIntervalCareDialog show(FragmentManager fm, String title, int minute, CallBack callBack) {
        TimeIntervalCareDialog fragment = new TimeIntervalCareDialog();
        fragment.show(fm, TimeIntervalCareDialog.class.getSimpleName());
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putInt("minute", minute);
        fragment.setArguments(arguments);
        fragment.setCallBack(callBack);
        return fragment;
    }

    /**
     * @param minValue         含
     * @param maxValue         含
     */
	public final void populateMinuteValues(NumberPickerView numberPickerView,int minValue, int maxValue) {
	    // Labels run from minValue in steps of 3 while the picker itself uses indices 0..n-1:
	    // 3..57 gives 19 labels and max index (57-3)/3 = 18, 0..57 gives 20 labels and max 19, and
	    // 0..0 gives the single label "0" with max 0.
	    List<String> arrayList = new ArrayList<>();
	    for (int i = minValue; i <= maxValue; i += 3) {
            arrayList.add(i + "");
        }
	    numberPickerView.refreshByNewDisplayedValues(arrayList.toArray(new String[arrayList.size()]));
        numberPickerView.setMinValue(0);
        numberPickerView.setMaxValue(minValue == maxValue ? 0 : (maxValue - minValue) / 3);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public DialogTimeIntervalCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeIntervalCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeIntervalCareBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;
		String title = getArguments().getString("title");
        if(!TextUtils.isEmpty(title)){
            binding.textviewMeasureTime.setText(title);
        }
        viewBinding.textviewEnsure.setOnClickListener(v -> {
            // Labels are parsed as integers, so hours "1" with minutes "30" are sent as 1 * 60 +
            // 30 = 90.
            int left = Integer.parseInt(viewBinding.numberpickerLeft.getContentByCurrValue());
            int right = Integer.parseInt(viewBinding.numberpickerRight.getContentByCurrValue());
            if (callBack != null) {
                callBack.select(left * 60 + right);
                dismiss();
            }
        });
        viewBinding.imageviewClose.setOnClickListener(v -> dismiss());
        // Gives the minutes picker its index-0 range before the incoming value is applied.
        populateMinuteValues(viewBinding.numberpickerRight,3, 57);
        viewBinding.numberpickerLeft.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Captured before the rebuild so the same minute can be reselected afterwards; if the
            // new range lacks it, as with 0 when moving to index 0, the picker keeps whatever
            // position the rebuild left.
            String minute = viewBinding.numberpickerRight.getContentByCurrValue();
            if(newVal == 0){
                populateMinuteValues(viewBinding.numberpickerRight,3,57);
            }else if(newVal == 3){
                populateMinuteValues(viewBinding.numberpickerRight,0, 0);

            }else {
                populateMinuteValues(viewBinding.numberpickerRight,0, 57);
            }
            for(int i = 0; i< binding.numberpickerRight.getDisplayedValues().length;i++){
                if(viewBinding.numberpickerRight.getDisplayedValues()[i].equals(minute)){
                    viewBinding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                    break;
                }
            }

        });
        // For 90 minutes this yields hour 1 and minute 30.
        int value = getArguments().getInt("minute");
        int hour = value / 60;
        int minute = value % 60;
        String[] arrays = viewBinding.numberpickerLeft.getDisplayedValues();

        for (int i = 0; i < arrays.length; i++) {
            if (hour == Integer.parseInt(arrays[i])) {
                viewBinding.numberpickerLeft.setPickedIndexRelativeToRaw(i);
                // The minutes range is rebuilt here directly for the matched hour index, using the
                // same rule as the change listener.
                if(i == 0){
                    populateMinuteValues(viewBinding.numberpickerRight,3, 57);
                }else if(i == 3){
                    populateMinuteValues(viewBinding.numberpickerRight,0, 0);
                }else {
                    populateMinuteValues(viewBinding.numberpickerRight,0, 57);
                }
                break;
            }
        }
        String[] arrays2 = viewBinding.numberpickerRight.getDisplayedValues();

        // An incoming minute not in the rebuilt range, such as one not divisible by 3, leaves the
        // minutes picker where it was.
        for (int i = 0; i < arrays2.length; i++) {
            if (minute == Integer.parseInt(arrays2[i])) {
                viewBinding.numberpickerRight.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
    }


    public interface CallBack {
        void select(int minute);
    }
}
