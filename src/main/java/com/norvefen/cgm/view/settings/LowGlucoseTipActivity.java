/*
 * Settings screen for the low-glucose alert. It shows a sound switch, the threshold as read-only
 * text in the unit chosen by setting.unit, and a repeat interval. It loads from the
 * SettingViewModel setting stream and writes the switch state and interval back through
 * setLowGlucoseTip whenever either changes. The interval is formatted by the class's own
 * minuteFormat rather than TimeUtil, and mMinute holds it between loading and saving.
 */
package com.norvefen.cgm.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityLowGlucoseTipBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;

public class LowGlucoseTipActivity extends ToolbarActivity {
    private SettingViewModel vm;
    private ActivityLowGlucoseTipBinding mBinding;
    /**
     * The repeat interval in minutes, which stays 0 until the first setting arrives.
     */
    private int mMinute;

    @Override
    protected int getTitleId() {
        return R.string.low_glucose_tip;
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
            mBinding.switchSound.setChecked(setting.hypoglycemiaNotificationState == 1);
            // Only units 0 and 1 are handled; any other value leaves the range label as it is.
            if (setting.unit == 0) {
                mBinding.textviewRange.setText("<" + setting.limit_hypoglycemia_mm + "mmol/L");
            } else if (setting.unit == 1) {
                mBinding.textviewRange.setText("<" + setting.limit_hypoglycemia_mg + "mg/dL");
            }
            mBinding.textviewInterval.setText(minuteFormat(setting.hypoglycemiaNotificationMinute));
            mMinute = setting.hypoglycemiaNotificationMinute;
        });
    }

    /**
     * Splits the minutes into hours and leftover minutes, each followed by its suffix string. For
     * example, 90 gives 1 hour2 plus 30 minute2, 120 gives just 2 hour2, 45 gives 45 minute2, and
     * 0 gives 0 minute2.
     */
    private String minuteFormat(int min) {
        StringBuilder sb = new StringBuilder();
        int h = min / 60;
        // Below one hour, the whole count is shown in minutes; a negative count also lands here,
        // because its hour part is never above zero.
        if (h > 0) {
            sb.append(h + getString(R.string.hour2));
            int m = min % 60;
            // A zero remainder is left out, so whole hours show no minute part.
            if (m > 0) {
                sb.append(m + getString(R.string.minute2));
            }
        } else {
            sb.append(min + getString(R.string.minute2));
        }
        return sb.toString();
    }

    @Override
    protected void initView() {
        mBinding = ActivityLowGlucoseTipBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The lambda parameter shadows the field, so the new minutes are stored through this
        // before save reads them.
        mBinding.textviewInterval.setOnClickListener(v -> TimeIntervalDialog.show(getSupportFragmentManager(), mMinute, mMinute -> {
            mBinding.textviewInterval.setText(minuteFormat(mMinute));
            this.mMinute = mMinute;
            save();
        }));

        // The switch has already toggled when this runs, so save reads its new state.
        mBinding.switchSound.setOnClickListener(v -> save());
    }

    private void save() {
        // The switch is saved as 1 or 0, which matches the == 1 test used when loading.
        vm.setLowGlucoseTip(mBinding.switchSound.isChecked() ? 1 : 0, mMinute);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LowGlucoseTipActivity.class));
    }
}
