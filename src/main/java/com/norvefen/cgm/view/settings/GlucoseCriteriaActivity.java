/*
 * Lets the user pick the low and high glucose thresholds, stored in the _mm setting fields, with
 * two number pickers. Each picker counts in tenths: its integer values are the threshold times
 * ten, and its displayed strings are the decimal forms. The pickers first show the
 * ConstantsLibrary defaults, then move to the stored values when the setting stream emits. OK
 * saves both values through the view model, sets RESULT_OK and finishes; Cancel only finishes.
 */
package com.norvefen.cgm.view.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.databinding.ActivityGlucoseCriteriaBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

public class GlucoseCriteriaActivity extends ToolbarActivity {
    private static final String TAG = "GlucoseCriteriaActivity";

    private ActivityGlucoseCriteriaBinding binding;
    private NumberPickerView pickerLow;
    private NumberPickerView pickerHigh;
    private SettingViewModel vm;

    @Override
    protected int getTitleId() {
        return R.string.title_glucose_criteria;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    protected void initView() {
        binding = ActivityGlucoseCriteriaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pickerLow = binding.pickerHypoglycemia;
        pickerHigh = binding.pickerHyperglycemia;
        // The low picker covers 2.0 to 6.5 and the high picker 6.6 to 20.0, so any low pick is
        // always below any high pick.
        setPickerValues(pickerLow, 20, 65);
        setPickerValues(pickerHigh, 66, 200);
        // These defaults show until a stored setting arrives; a default outside a picker's range
        // is only logged by selectValue.
        selectValue(pickerLow, ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT);
        selectValue(pickerHigh, ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT);

        binding.buttonCancel.setOnClickListener(v -> finish());
        binding.buttonOk.setOnClickListener(v -> saveCriteria());
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(SettingViewModel.class);
        // The stored _mm values are loaded whatever display unit the setting uses.
        vm.getSetting().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(setting -> {
            selectValue(pickerLow, setting.limit_hypoglycemia_mm);
            selectValue(pickerHigh, setting.limit_hyperglycemia_mm);
        });
    }

    private void setPickerValues(NumberPickerView picker, int start, int end) {
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // The integer is split into whole and tenth parts, so 65 gives "6.5" and 200 gives
            // "20.0"; entry k labels the value start + k.
            list.add(i / 10 + "." + i % 10);
        }
        picker.setDisplayedValues(list.toArray(new String[list.size()]));
        picker.setMinValue(start);
        picker.setMaxValue(end);
    }

    private void selectValue(NumberPickerView picker, float value) {
        // The cast truncates rather than rounds, so 7.85 becomes 78. Any exception from setValue
        // is only logged.
        int index = (int) (value * 10);
        try {
            picker.setValue(index);
        } catch (Exception e) {
            Logger.e(TAG, "selectValue fail: ", e);
        }
    }

    private void saveCriteria() {
        // Both thresholds are parsed from the pickers' displayed text, low first, then high.
        vm.saveCriteria(getPickerValue(pickerLow), getPickerValue(pickerHigh));
        setResult(RESULT_OK);
        finish();
    }

    private float getPickerValue(NumberPickerView picker) {
        // Parses the shown string, such as "6.5", back to a float rather than dividing the tenths
        // value.
        return Float.parseFloat(picker.getContentByCurrValue());
    }

    public static void start(Activity activity, int rqCode) {
        // The caller receives RESULT_OK under rqCode only when OK is pressed.
        activity.startActivityForResult(new Intent(activity, GlucoseCriteriaActivity.class), rqCode);
    }
}
