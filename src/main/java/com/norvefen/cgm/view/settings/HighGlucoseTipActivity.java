/*
 * Settings screen for the high-glucose alert. It shows a sound switch, the alert threshold as
 * read-only text, and a repeat interval. The views are filled from the SettingViewModel setting
 * stream, which shows the threshold in mmol/L or mg/dL depending on setting.unit. Any change to
 * the switch or the interval is written back through setHighGlucoseTip, and mMinute holds the
 * interval between loading and saving.
 */
package com.norvefen.cgm.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityHighGlucoseTipBinding;
import com.norvefen.cgm.utils.TimeUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;

public class HighGlucoseTipActivity extends ToolbarActivity {
    private SettingViewModel vm;
    private ActivityHighGlucoseTipBinding mBinding;
    /**
     * The repeat interval in minutes, which stays 0 until the first setting arrives.
     */
    private int mMinute;

    @Override
    protected int getTitleId() {
        return R.string.high_glucose_tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(SettingViewModel.class);
        // The handler writes to mBinding, so every emission must come after initView has inflated
        // it.
        vm.getSetting().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(setting -> {
            mBinding.switchSound.setChecked(setting.hyperglycemiaNotificationState == 1);
            // Only units 0 and 1 are handled; any other value leaves the range label as it is.
            if (setting.unit == 0) {
                mBinding.textviewRange.setText(">" + setting.limit_hyperglycemia_mm + "mmol/L");
            } else if (setting.unit == 1) {
                mBinding.textviewRange.setText(">" + setting.limit_hyperglycemia_mg + "mg/dL");
            }
            mBinding.textviewInterval.setText(TimeUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute));
            mMinute = setting.hyperglycemiaNotificationMinute;
        });
    }

    @Override
    protected void initView() {
        mBinding = ActivityHighGlucoseTipBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The lambda parameter shadows the field, so the new minutes are stored through this
        // before save reads them.
        mBinding.textviewInterval.setOnClickListener(v -> TimeIntervalDialog.show(getSupportFragmentManager(), mMinute, mMinute -> {
            mBinding.textviewInterval.setText(TimeUtil.minuteFormat(this, mMinute));
            this.mMinute = mMinute;
            save();
        }));

        // The switch has already toggled when this runs, so save reads its new state.
        mBinding.switchSound.setOnClickListener(v -> save());
    }

    private void save() {
        // Only the switch state, as 1 or 0, and the interval are written; this screen never saves
        // the threshold.
        vm.setHighGlucoseTip(mBinding.switchSound.isChecked() ? 1 : 0, mMinute);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HighGlucoseTipActivity.class));
    }
}
