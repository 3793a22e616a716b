/*
 * A dialog for setting either the high or the low glucose alert threshold, held on a number picker
 * in tenths of mmol/L. The mode is chosen by comparing the "title" argument with the hyperglycemia
 * string. High mode offers 3.3 to 25.0 and starts at high_glucose, while low mode offers 3.2 to
 * 24.9 and starts at low_glucose. Each scroll updates targetValue and checks it against the other
 * threshold. Crossing that threshold shows a tip and disables the confirm and cancel views, and
 * confirming passes targetValue to the callback.
 */
package com.norvefen.cgm.view.normal.settings.setting_dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogGlucoseTargetBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogTransFragment;

import java.util.ArrayList;
import java.util.List;

public class GlucoseTargetDialog extends BaseDialogTransFragment<DialogGlucoseTargetBinding> {

    public final String tag = "GlucoseTargetDialog";
    public DialogGlucoseTargetBinding binding;
    public CallBack callBack;
    public boolean isHighRange;
    public float targetValue;

    public static GlucoseTargetDialog show(FragmentManager fm, String titleText, float lowGlucose, float highGlucose, CallBack callBack) {
        GlucoseTargetDialog dialog = new GlucoseTargetDialog();
        dialog.show(fm, GlucoseTargetDialog.class.getSimpleName());
        Bundle arguments = new Bundle();
        arguments.putString("title", titleText);
        arguments.putFloat("low_glucose",lowGlucose);
        arguments.putFloat("high_glucose", highGlucose);
        dialog.setArguments(arguments);
        dialog.setCallBack(callBack);
        return dialog;
    }

    @Override
    public DialogGlucoseTargetBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGlucoseTargetBinding.inflate(inflater, container, false);
    }

    /**
     * The picker's values are integers counted in tenths, so 5.6 becomes 56. The int cast
     * truncates rather than rounds. Any exception from the picker is logged and swallowed, which
     * leaves the picker at its current position.
     */
    public final void selectValue(NumberPickerView picker, float value, boolean smoothSelect) {
        int target = (int) (value * 10);
        try {
            if (smoothSelect) {
                picker.smoothScrollToValue(target);
            } else {
                picker.setValue(target);
            }
        } catch (Exception e) {
            Logger.e(tag, "selectValue fail: ", e);
        }
    }

    /**
     * Labels are built from the integer tenths: 33 gives 33/10 = 3 and 33%10 = 3, so the label is
     * "3.3", and 250 gives "25.0". Min and max use the same integers, so the list holds exactly
     * max - min + 1 entries and the value 56 shows "5.6".
     */
    public final void setupValueRange(NumberPickerView picker, int lowRangeFrom, int lowRangeTo) {
        List<String> list = new ArrayList<>();
        for (int i = lowRangeFrom; i <= lowRangeTo; i++) {
            list.add(i/10+"."+i%10);
        }
        picker.setDisplayedValues(list.toArray(new String[list.size()]));
        picker.setMinValue(lowRangeFrom);
        picker.setMaxValue(lowRangeTo);
    }


    @Override
    public void initView(DialogGlucoseTargetBinding binding) {
        super.initView(binding);
        this.binding = binding;
        // Any title other than the hyperglycemia string selects the low range and the "<" sign.
        boolean statistics = getArguments().getString("title").equals(getString(R.string.hyperglycemia));
        if(statistics){
            setupValueRange(binding.numberpickerLeft, 33, 250);
            binding.textviewF.setText(">");
            isHighRange=true;
        }else {
            setupValueRange(binding.numberpickerLeft, 32, 249);
            binding.textviewF.setText("<");
            isHighRange=false;
        }

        if(isHighRange){
            targetValue= getArguments().getFloat("high_glucose");
        }else {
            targetValue   = getArguments().getFloat("low_glucose");
        }
        // The starting value is not checked against the other threshold, because that check runs
        // only in the change listener. Confirm is therefore enabled below.
        selectValue(binding.numberpickerLeft, targetValue, false);


        binding.textviewEnsure.setTextColor(Color.parseColor("#7BCB0C"));
        binding.textviewEnsure.setClickable(true);
        binding.numberpickerLeft.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // The new value is converted from tenths back to mmol/L, so 72 becomes 7.2.
                double newValue = newVal *1.0/10;
                targetValue = (float) newValue;

                if(isHighRange){
                    // In high mode, a value below the current low threshold is rejected, for
                    // example low 3.9 with a pick of 3.8. A value equal to the low threshold is
                    // accepted.
                    if(targetValue < getArguments().getFloat("low_glucose")){
                        binding.layoutTip.setVisibility(View.VISIBLE);
                        binding.tvTip.setText("\u9ad8\u8840\u7cd6\u63d0\u9192\u8303\u56f4\u4e0d\u80fd\u4f4e\u4e8e\u4f4e\u8840\u7cd6\u63d0\u9192\u8303\u56f4\n\u5f53\u524d\u4f4e\u8840\u7cd6\u63d0\u9192\u8303\u56f4\uff1a"+ getArguments().getFloat("low_glucose")+"mmol/L");
                        binding.textviewEnsure.setTextColor(Color.parseColor("#999999"));
                        binding.textviewEnsure.setClickable(false);
                        // Cancel is disabled together with confirm, so while the value is invalid
                        // the close icon is the only way to leave.
                        binding.cancelView.setClickable(false);
                    }else {
                        binding.layoutTip.setVisibility(View.INVISIBLE);
                        binding.textviewEnsure.setTextColor(Color.parseColor("#7BCB0C"));
                        binding.textviewEnsure.setClickable(true);
                        binding.cancelView.setClickable(true);
                    }
                }else {
                    // Low mode mirrors this check: a value above the current high threshold is
                    // rejected, and one equal to it is accepted.
                    if(targetValue > getArguments().getFloat("high_glucose")){
                        binding.layoutTip.setVisibility(View.VISIBLE);
                        binding.tvTip.setText("\u4f4e\u8840\u7cd6\u63d0\u9192\u8303\u56f4\u4e0d\u80fd\u9ad8\u4e8e\u9ad8\u8840\u7cd6\u63d0\u9192\u8303\u56f4\n\u5f53\u524d\u9ad8\u8840\u7cd6\u63d0\u9192\u8303\u56f4\uff1a"+ getArguments().getFloat("high_glucose")+"mmol/L");
                        binding.textviewEnsure.setTextColor(Color.parseColor("#999999"));
                        binding.textviewEnsure.setClickable(false);
                        binding.cancelView.setClickable(false);
                    }else {
                        binding.layoutTip.setVisibility(View.INVISIBLE);
                        binding.textviewEnsure.setTextColor(Color.parseColor("#7BCB0C"));
                        binding.textviewEnsure.setClickable(true);
                        binding.cancelView.setClickable(true);
                    }
                }



            }
        });

        // While confirm is disabled it is not clickable, so this listener never sees a rejected
        // value. If no callback is set, confirming does nothing, not even dismiss.
        binding.textviewEnsure.setOnClickListener(view -> {
            if (callBack != null) {
                callBack.select(targetValue);
                dismiss();
            }
        });

        binding.imageviewClose.setOnClickListener(view -> {
            dismiss();
        });

        binding.cancelView.setOnClickListener(view -> {
            dismiss();
        });
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void select(float bloodSugar);
    }
}
