/*
 * Bottom dialog with one wheel of whole kilograms from 20 to 220 that returns the chosen weight to
 * a callback. show stores the initial weight and callback in static fields, which initView and the
 * ensure button read. onDestroy clears the callback unless the activity is only being recreated
 * for a configuration change.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.databinding.DialogPlanWeightPickerBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.function.Consumer;

public class PlanWeightPickerDialog extends BaseBottomDialogFragment<DialogPlanWeightPickerBinding> {

    public static Consumer<Integer> onWeightSelected;
    public static int initialWeight;

    public static PlanWeightPickerDialog show(FragmentManager fragmentManager, int initialWeight, Consumer<Integer> onWeightSelected) {
        PlanWeightPickerDialog dialog = new PlanWeightPickerDialog();
        PlanWeightPickerDialog.onWeightSelected = onWeightSelected;
        PlanWeightPickerDialog.initialWeight = initialWeight;
        dialog.show(fragmentManager, PlanWeightPickerDialog.class.getSimpleName());
        return dialog;
    }

    /**
     * Builds an inclusive range as strings: (20, 220) gives 201 labels, "20" to "220", and index i
     * holds left + i.
     */
    public final String[] buildRange(int left, int right){
        String[] range = new String[right - left + 1];
        for (int i = left; i < right + 1; i++) {
            range[i - left] = String.valueOf(i);
        }
        return range;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is kept across a configuration change so a recreated dialog can still
        // deliver; it is dropped on a real destroy.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            onWeightSelected = null;
        }
    }

    @Override
    public DialogPlanWeightPickerBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPlanWeightPickerBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogPlanWeightPickerBinding view) {
        view.buttonClose.setOnClickListener(v -> dismiss());

        int min = 20;
        int max = 220;

        NumberPickerView pickerView = view.pickerInteger;
        pickerView.refreshByNewDisplayedValues(buildRange(min, max));
        pickerView.setHintText("kg");
        // Zero or a negative value means no prior weight and selects 60. Other values are clamped,
        // so 250 shows 220 and 10 shows 20. The wheel value is the offset from min, so 60 becomes
        // index 40.
        int init = initialWeight <= 0? 60: initialWeight;
        if(init < min){
            init = min;
        } else if(init > max){
            init = max;
        }
        pickerView.setValue(init - min);

        view.textviewEnsure.setOnClickListener(v -> {
            // Parses the displayed label back to a number rather than adding min to the index.
            int value = Integer.parseInt(pickerView.getContentByCurrValue());
            if(onWeightSelected != null){
                onWeightSelected.accept(value);
            }
            dismiss();
        });

    }
}
