/*
 * Lets the user pick a high- or low-glucose alert threshold in mmol/L on a picker of tenths, and
 * reports the chosen value through CallBack. The mode is decided by comparing the title argument
 * with the hyperglycemia string, and it sets the picker range, the comparison sign and the limit
 * the choice is checked against. Both current thresholds come in as arguments, and the one for
 * this mode is preselected. Every scroll re-checks the value against the other threshold, greying
 * out and disabling the confirm button when the two would cross.
 */
package com.norvefen.cgm.view.care.settings.setting_dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogGlucoseTargetCareBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseDialogTransFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 高血糖、低血糖提醒范围dialog
 */
public class GlucoseTargetCareDialog extends BaseDialogTransFragment<DialogGlucoseTargetCareBinding> {
    public final String tag = "GlucoseTargetDialog";
    public DialogGlucoseTargetCareBinding binding;
    public CallBack callBack;
    public float glucose;  //选择范围的血糖值
    public boolean hyperglycemia; //是否是高血糖

    public static GlucoseTargetCareDialog show(FragmentManager fm, String title, float lowGlucose, float highGlucose, CallBack callBack) {
        GlucoseTargetCareDialog fragment = new GlucoseTargetCareDialog();
        fragment.show(fm, GlucoseTargetCareDialog.class.getSimpleName());
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putFloat("low_glucose", lowGlucose);
        bundle.putFloat("high_glucose", highGlucose);
        fragment.setArguments(bundle);
        fragment.setCallBack(callBack);
        return fragment;
    }

    /**
     * Picker values are integers in tenths, so 6.5 becomes 65; the cast truncates instead of
     * rounding. Any exception from the picker is logged rather than passed on.
     */
    public final void selectValue(NumberPickerView numberPickerView, float value, boolean smooth) {
        int scaleValue = (int) (value * 10);
        try {
            if (smooth) {
                numberPickerView.smoothScrollToValue(scaleValue);
            } else {
                numberPickerView.setValue(scaleValue);
            }
        } catch (Exception e) {
            Logger.e(tag, "selectValue fail: ", e);
        }
    }

    /**
     * @param minValue         含
     * @param maxValue         含
     */
    public final void populateDecimalValues(NumberPickerView numberPickerView, int minValue, int maxValue) {
        // Builds one label per tenth: i = 33 gives "3.3" and 250 gives "25.0", and label index k
        // maps to picker value minValue + k.
        List<String> arrayList = new ArrayList<>();
        for (int i = minValue; i <= maxValue; i++) {
            arrayList.add(i / 10 + "." + i % 10);
        }
        numberPickerView.setDisplayedValues(arrayList.toArray(new String[arrayList.size()]));
        numberPickerView.setMinValue(minValue);
        numberPickerView.setMaxValue(maxValue);
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public DialogGlucoseTargetCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGlucoseTargetCareBinding.inflate(inflater, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(DialogGlucoseTargetCareBinding viewBinding) {
        super.initView(viewBinding);
        this.binding = viewBinding;
        viewBinding.textviewTitle.setText(getArguments().getString("title"));
        binding.textviewTitle.setText("选择范围");
        glucose = getArguments().getFloat("glucose");

        // A null title would throw here; any title other than the hyperglycemia string selects low
        // mode.
        if(getArguments().getString("title").equals(getString(R.string.hyperglycemia))){
            populateDecimalValues(viewBinding.numberpickerLeft,33,250);//3.3-25
            binding.textviewF.setText(">");
            hyperglycemia = true;
        }else {
            populateDecimalValues(viewBinding.numberpickerLeft,32,249);//3.2-24.9
            binding.textviewF.setText("<");
            hyperglycemia = false;
        }

        if(hyperglycemia){
            glucose = getArguments().getFloat("high_glucose");

        } else {
            glucose = getArguments().getFloat("low_glucose");
        }

        // Preselects the threshold for this mode without animation; the confirm button starts
        // enabled because the incoming pair is not re-checked until the picker moves.
        selectValue(viewBinding.numberpickerLeft, glucose, false);
        binding.textviewEnsure.setBackgroundResource(R.drawable.bg_button_enable);
        binding.textviewEnsure.setClickable(true);
        viewBinding.numberpickerLeft.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Converts back from tenths, e.g. 78 becomes 7.8.
                glucose = (float) (newVal * 1.0 / 10);
                if(hyperglycemia){
                    // The limits are the values passed to show and stay fixed while the dialog is
                    // open; equal high and low thresholds are allowed, since only strict crossing
                    // disables confirm.
                    if(glucose < getArguments().getFloat("low_glucose")){
                        binding.layoutTip.setVisibility(View.VISIBLE);
                        binding.tvTip.setText("高血糖提醒范围不能低于低血糖提醒范围\n当前低血糖提醒范围：" + getArguments().getFloat("low_glucose") + "mmol/L");
                        binding.textviewEnsure.setBackgroundResource(R.drawable.bg_button_disable_3);
                        // The click listener stays attached, but an unclickable view does not
                        // perform clicks from touch, so confirm is blocked until the value is back
                        // in range.
                        binding.textviewEnsure.setClickable(false);
                    } else {
                        binding.layoutTip.setVisibility(View.INVISIBLE);
                        binding.textviewEnsure.setBackgroundResource(R.drawable.bg_button_enable);
                        binding.textviewEnsure.setClickable(true);
                    }
                }else {
                    if(glucose >  getArguments().getFloat("high_glucose")){
                        binding.layoutTip.setVisibility(View.VISIBLE);
                        binding.tvTip.setText("低血糖提醒范围不能高于高血糖提醒范围\n当前高血糖提醒范围：" + getArguments().getFloat("high_glucose") + "mmol/L");
                        binding.textviewEnsure.setBackgroundResource(R.drawable.bg_button_disable_3);
                        binding.textviewEnsure.setClickable(false);
                    }else {
                        binding.layoutTip.setVisibility(View.INVISIBLE);
                        binding.textviewEnsure.setBackgroundResource(R.drawable.bg_button_enable);
                        binding.textviewEnsure.setClickable(true);
                    }
                }
            }
        });

        viewBinding.textviewEnsure.setOnClickListener(v -> {
            if (callBack != null) {
                // Sends the last picked value, or the preselected one if the picker never moved.
                callBack.select(glucose);
                dismiss();
            }
        });

        viewBinding.imageviewClose.setOnClickListener(v -> dismiss());
        
        // Back presses and outside taps do not close it; only the close icon or a successful
        // confirm dismiss it.
        setCancelable(false);
    }


    public interface CallBack {

        void select(float glucose);
    }
}
