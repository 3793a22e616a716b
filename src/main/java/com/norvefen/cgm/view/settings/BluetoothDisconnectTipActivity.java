/*
 * Settings screen for the Bluetooth-disconnection alert. It shows an on/off switch, a disconnect
 * time in minutes and a repeat interval. The views are filled from the SettingViewModel setting
 * stream, and after any change all three values are written back through setBluetoothTip. The
 * disconnect time lives only in its label text, while the interval is also kept in mMinute,
 * because save reads both of them.
 */
package com.norvefen.cgm.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBluetoothDisconnectTipBinding;
import com.norvefen.cgm.utils.TimeUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.settings.setting_dialog.BluetoothIntervalDialog;
import com.norvefen.cgm.view.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;

public class BluetoothDisconnectTipActivity extends ToolbarActivity {
    private SettingViewModel vm;
    private ActivityBluetoothDisconnectTipBinding mBinding;
    /**
     * The repeat interval in minutes, which stays 0 until the first setting arrives.
     */
    private int mMinute;

    @Override
    protected int getTitleId() {
        return R.string.bluetooth_unconnected_tip;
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
            mBinding.switchSound.setChecked(setting.bluetoothNotificationState == 1);
            // The label holds the number followed by the minute2 string; save splits that suffix
            // off to get the number back.
            mBinding.textviewRange.setText(setting.bluetoothConfig + getString(R.string.minute2));
            mBinding.textviewInterval.setText(TimeUtil.minuteFormat(this, setting.bluetoothNotificationMinute));
            mMinute = setting.bluetoothNotificationMinute;
        });
    }

    @Override
    protected void initView() {
        mBinding = ActivityBluetoothDisconnectTipBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The lambda parameter shadows the field, so the new minutes are stored through this
        // explicitly before save reads them.
        mBinding.textviewInterval.setOnClickListener(v -> TimeIntervalDialog.show(getSupportFragmentManager(), mMinute, mMinute -> {
            mBinding.textviewInterval.setText(TimeUtil.minuteFormat(this, mMinute));
            this.mMinute = mMinute;
            save();
        }));

        // The dialog gets the label's current text and hands back new label text, including the
        // suffix.
        mBinding.textviewRange.setOnClickListener(v -> BluetoothIntervalDialog.show(getSupportFragmentManager(), mBinding.textviewRange.getText().toString(), s -> {
            mBinding.textviewRange.setText(s);
            save();
        }));

        // The switch has already toggled when the click listener runs, so save reads its new
        // state.
        mBinding.switchSound.setOnClickListener(v -> save());
    }

    private void save() {
        // Takes the text before the first minute2 suffix, so "15" plus the suffix gives 15; a
        // label that does not begin with an integer throws NumberFormatException.
        int min = Integer.parseInt(mBinding.textviewRange.getText().toString().split(getString(R.string.minute2))[0]);
        // The switch is saved as 1 or 0, which matches the == 1 test used when loading.
        vm.setBluetoothTip(mBinding.switchSound.isChecked() ? 1 : 0, min, mMinute);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BluetoothDisconnectTipActivity.class));
    }
}
