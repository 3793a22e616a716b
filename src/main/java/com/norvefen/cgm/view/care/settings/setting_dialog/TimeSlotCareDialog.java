/*
 * Edits a time range written as "HH:mm-HH:mm" with four pickers for start hour, start minute, end
 * hour and end minute, whose labels come from the layout. initView splits the incoming string and
 * preselects each picker by exact label match. On confirm, the four current labels are read,
 * one-digit parts are padded to two digits, and the result is returned through CallBack in the
 * same format.
 */
package com.norvefen.cgm.view.care.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogTimeslotCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

/**
 *时间段
 * */
public class TimeSlotCareDialog extends BaseBottomDialogFragment<DialogTimeslotCareBinding> {
    public DialogTimeslotCareBinding binding;
    public CallBack callBack;

    public static TimeSlotCareDialog show(FragmentManager fm, String time, CallBack callBack) {
        TimeSlotCareDialog fragment = new TimeSlotCareDialog();
        fragment.show(fm, TimeSlotCareDialog.class.getSimpleName());
        // Both callback and arguments are set after show; the transaction commits asynchronously,
        // so they are ready when initView runs.
        fragment.setCallBack(callBack);
        Bundle arguments = new Bundle();
        arguments.putString("time", time);
        fragment.setArguments(arguments);
        return fragment;
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public DialogTimeslotCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeslotCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeslotCareBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;
		String timeValue = getArguments().getString("time");
        // The string must contain "-" and each half a ":", otherwise indexing [1] of the split
        // throws; "08:00-22:30" yields "08", "00", "22", "30".
        String startTime = timeValue.split("-")[0];
        String endTime = timeValue.split("-")[1];

        String hourValue1 = startTime.split(":")[0];
        String minuteValue1 = startTime.split(":")[1];

        String hourValue2 = endTime.split(":")[0];
        String minuteValue2 = endTime.split(":")[1];
        String[] arrays = viewBinding.numberpickerStartHour.getDisplayedValues();

        for (int i = 0; i < arrays.length; i++) {
            // Matching is by exact text, so "8" would not select a label "08"; an unmatched part
            // leaves that picker at its layout default.
            if (arrays[i].equals(hourValue1)) {
                binding.numberpickerStartHour.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        String[] arrays2 = viewBinding.numberpickerStartMinute.getDisplayedValues();

        for (int i = 0; i < arrays2.length; i++) {
            if (arrays2[i].equals(minuteValue1)) {
                binding.numberpickerStartMinute.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        String[] arrays3 = viewBinding.numberpickerEndHour.getDisplayedValues();

        for (int i = 0; i < arrays3.length; i++) {
            if (arrays3[i].equals(hourValue2)) {
                binding.numberpickerEndHour.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        String[] arrays4 = viewBinding.numberpickerEndMinute.getDisplayedValues();

        for (int i = 0; i < arrays4.length; i++) {
            if (arrays4[i].equals(minuteValue2)) {
                binding.numberpickerEndMinute.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        // With no callback set, the click does nothing and the dialog stays open.
        binding.tvSure.setOnClickListener(v -> {
            String leftStartHour = viewBinding.numberpickerStartHour.getContentByCurrValue();
            String leftStartMinute = viewBinding.numberpickerStartMinute.getContentByCurrValue();

            String rightEndHour = viewBinding.numberpickerEndHour.getContentByCurrValue();
            String rightEndMunite = viewBinding.numberpickerEndMinute.getContentByCurrValue();

            if (callBack != null) {
                // E.g. labels "7", "5", "22", "30" produce "07:05-22:30".
                callBack.select(padZero(leftStartHour) + ":" + padZero(leftStartMinute) + "-" + padZero(rightEndHour) + ":" + padZero(rightEndMunite));
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(v -> dismiss());

    }

    /**
     * Prefixes a single character with "0", so "7" becomes "07"; longer strings and the empty
     * string are returned unchanged.
     */
    public final String padZero(String leftHour) {
        if (leftHour.length() == 1) {
            leftHour = "0" + leftHour;
        }
        return leftHour;
    }

    public interface CallBack {
        void select(String timeslot);
    }
}
