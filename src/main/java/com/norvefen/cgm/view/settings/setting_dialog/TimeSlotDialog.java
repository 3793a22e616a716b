/*
 * Bottom-sheet dialog for picking a start time and an end time with four pickers, returned to
 * CallBack as text in the form "HH:MM-HH:MM". show() stores the current slot under "time".
 * initView splits it on "-" and ":" to preselect each picker by exact text, and the confirm button
 * joins the four current picker texts back into the same form.
 */
package com.norvefen.cgm.view.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogTimeslotBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class TimeSlotDialog extends BaseBottomDialogFragment<DialogTimeslotBinding> {

    private DialogTimeslotBinding mBinding;
    private CallBack mCallBack;

    @Override
    public DialogTimeslotBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogTimeslotBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeslotBinding binding) {
        super.initView(binding);
        mBinding = binding;

        //设置默认值
        String time = getArguments().getString("time");
        // The argument needs a "-" and a ":" on each side, or indexing [1] throws
        // ArrayIndexOutOfBoundsException.
        String start_time = time.split("-")[0];
        String end_time = time.split("-")[1];
        String start_hour = start_time.split(":")[0];
        String start_minute = start_time.split(":")[1];
        String end_hour = end_time.split(":")[0];
        String end_minute = end_time.split(":")[1];

        // Each match compares text exactly, so a part is preselected only if it is written the
        // same way as the picker's displayed values; for example, "08" does not match "8".
        String[] startHour = mBinding.numberpickerStartHour.getDisplayedValues();
        for (int i = 0; i < startHour.length; i++) {
            if (startHour[i].equals(start_hour)) {
                mBinding.numberpickerStartHour.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        String[] startMinute = mBinding.numberpickerStartMinute.getDisplayedValues();
        for (int i = 0; i < startMinute.length; i++) {
            if (startMinute[i].equals(start_minute)) {
                mBinding.numberpickerStartMinute.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        String[] endHour = mBinding.numberpickerEndHour.getDisplayedValues();
        for (int i = 0; i < endHour.length; i++) {
            if (endHour[i].equals(end_hour)) {
                mBinding.numberpickerEndHour.setPickedIndexRelativeToRaw(i);
                break;
            }
        }
        String[] endMinute = mBinding.numberpickerEndMinute.getDisplayedValues();
        for (int i = 0; i < endMinute.length; i++) {
            if (endMinute[i].equals(end_minute)) {
                mBinding.numberpickerEndMinute.setPickedIndexRelativeToRaw(i);
                break;
            }
        }

        mBinding.textviewEnsure.setOnClickListener(v -> {
            String select_start_hour = mBinding.numberpickerStartHour.getContentByCurrValue();
            String select_start_minute = mBinding.numberpickerStartMinute.getContentByCurrValue();
            String select_end_hour = mBinding.numberpickerEndHour.getContentByCurrValue();
            String select_end_minute = mBinding.numberpickerEndMinute.getContentByCurrValue();
            // Without a callback set, confirm neither reports a value nor dismisses the dialog.
            if (mCallBack != null) {
                // For example, picker texts 8, 30, 17 and 0 give "08:30-17:00".
                mCallBack.select(formatTime(select_start_hour) + ":" + formatTime(select_start_minute) + "-" + formatTime(select_end_hour) + ":" + formatTime(select_end_minute));
                dismiss();
            }
        });

        mBinding.imageviewClose.setOnClickListener(v -> dismiss());
    }

    private String formatTime(String time) {
        // Left-pads only one-character text with 0, so "8" becomes "08" while "30" is unchanged.
        return time.length() == 1 ? "0" + time : time;
    }
    public static TimeSlotDialog show(FragmentManager fragmentManager, String time, CallBack callBack) {
        TimeSlotDialog dialog = new TimeSlotDialog();
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        // initView calls getString on getArguments() directly, so a dialog not created through
        // this method has no "time" to parse.
        dialog.setCallBack(callBack);

        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        dialog.setArguments(bundle);

        return dialog;
    }

    public interface CallBack {
        void select(String time);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
