/*
 * Bottom-sheet dialog that edits a time range with four number pickers. The caller passes a
 * "HH:mm-HH:mm" string through show. initView splits that string and preselects each picker whose
 * displayed value matches its part. The confirm button reads the pickers back, zero-pads each part
 * and passes the rebuilt range to the CallBack before dismissing.
 */
package com.norvefen.cgm.view.normal.settings.setting_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.databinding.DialogTimeslotBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

public class TimeSlotDialog extends BaseBottomDialogFragment<DialogTimeslotBinding> {

    public DialogTimeslotBinding binding;

    public CallBack callBack;

    /**
     * Creates and shows the dialog with its simple class name as tag, then attaches the callback
     * and stores the range under the "time" argument key that initView reads.
     */
    public static TimeSlotDialog show(FragmentManager fragmentManager, String time, CallBack callBack){
        TimeSlotDialog dialog = new TimeSlotDialog();
        dialog.show(fragmentManager, TimeSlotDialog.class.getSimpleName());
        dialog.setCallBack(callBack);
        Bundle args = new Bundle();
        args.putString("time", time);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public DialogTimeslotBinding createViewBinding(LayoutInflater inflater, ViewGroup container){
        return DialogTimeslotBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogTimeslotBinding binding){
        super.initView(binding);
        this.binding = binding;

        // The argument must hold one '-' with a ':' in each half, or the indexing below throws;
        // "08:30-22:00" yields start 08 and 30, end 22 and 00.
        String time = getArguments().getString("time");
        String startTime = time.split("-")[0];
        String endTime = time.split("-")[1];
        String startHour = startTime.split(":")[0];
        String startMinute = startTime.split(":")[1];
        String endHour = endTime.split(":")[0];
        String endMinute = endTime.split(":")[1];

        // Each picker is matched by exact string equality against its displayed values, so "8"
        // does not select a "08" entry; with no match the picker keeps its initial position. The
        // same search repeats for the other three pickers.
        String[] startHourDisplayedValues = binding.numberpickerStartHour.getDisplayedValues();
        for (int i = 0; i < startHourDisplayedValues.length; i++) {
            if (startHourDisplayedValues[i].equals(startHour)) {
                binding.numberpickerStartHour.setPickedIndexRelativeToRaw(i);
                break;
            }
        }


        String[] startMinuteDisplayedValues = binding.numberpickerStartMinute.getDisplayedValues();
        for (int i = 0; i < startMinuteDisplayedValues.length; i++) {
            if (startMinuteDisplayedValues[i].equals(startMinute)) {
                binding.numberpickerStartMinute.setPickedIndexRelativeToRaw(i);
                break;
            }
        }


        String[] endHourDisplayedValues = binding.numberpickerEndHour.getDisplayedValues();
        for (int i = 0; i < endHourDisplayedValues.length; i++) {
            if (endHourDisplayedValues[i].equals(endHour)) {
                binding.numberpickerEndHour.setPickedIndexRelativeToRaw(i);
                break;
            }
        }


        String[] endMinuteDisplayedValues = binding.numberpickerEndMinute.getDisplayedValues();
        for (int i = 0; i < endMinuteDisplayedValues.length; i++) {
            if (endMinuteDisplayedValues[i].equals(endMinute)) {
                binding.numberpickerEndMinute.setPickedIndexRelativeToRaw(i);
                break;
            }
        }



        // Rebuilds the range from the pickers' current contents, e.g. 8, 5, 22 and 0 become
        // "08:05-22:00".
        binding.textviewEnsure.setOnClickListener(view -> {

            String finalStartHour = binding.numberpickerStartHour.getContentByCurrValue();
            String finalStartMinute = binding.numberpickerStartMinute.getContentByCurrValue();
            String finalEndHour = binding.numberpickerEndHour.getContentByCurrValue();
            String finalEndMinute = binding.numberpickerEndMinute.getContentByCurrValue();


            // Dismissal happens only inside this check, so with no callback a confirm tap leaves
            // the dialog showing.
            if(callBack != null) {
                callBack.select(
                        padTwoDigits(finalStartHour) + ":" +
                                padTwoDigits(finalStartMinute) + "-" +
                                padTwoDigits(finalEndHour) + ":" +
                                padTwoDigits(finalEndMinute)
                );
                dismiss();
            }
        });
        binding.imageviewClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Prefixes a zero only to one-character strings: "7" becomes "07", while "07", "12" and an
     * empty string pass through unchanged.
     */
    public final String padTwoDigits(String value) {
        return value.length() == 1 ? "0" + value : value;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Single-method listener that receives the confirmed range in "HH:mm-HH:mm" form.
     */
    public interface CallBack {
        void select(String time);
    }
}
