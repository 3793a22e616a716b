/*
 * Settings screen that edits the Bluetooth tip stored by SettingViewModel: an on/off switch, a
 * minute range and a repeat interval. initViewModel fills the three views from the user setting.
 * Each edit, by switch click, range dialog or interval dialog, calls saveBluetoothTip, which reads
 * all three back and stores them together.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityBluetoothDisconnectTipBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.setting_dialog.BluetoothIntervalDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;

public class BluetoothDisconnectTipActivity extends ToolbarActivity {
    public ActivityBluetoothDisconnectTipBinding viewBinding;
    public SettingViewModel settingViewModel;
    /**
     * Repeat interval in minutes. The observer loads it from the setting, the interval dialog
     * replaces it, and saveBluetoothTip sends it unchanged.
     */
    public int intervalMinute;
    public static void start(Context context) {
        context.startActivity(new Intent(context, BluetoothDisconnectTipActivity.class));
    }
    /**
     * The range is read back from the label rather than a field, so the label text is the only
     * copy of the range between edits.
     */
    public final void saveBluetoothTip () {
        String text  = viewBinding.textviewRange.getText().toString();
        // Keeps the text before the minute suffix: a label of 30 followed by that suffix gives 30.
        // Text that does not start with digits makes parseInt throw NumberFormatException.
        int range = Integer.parseInt(text.split(getString(R.string.minute2))[0]);
        int state = viewBinding.switchButton.isChecked() ? Setting.ENABLED : Setting.DISABLED;
        settingViewModel.setBluetoothTip(state, range, intervalMinute);
    }
    @Override
    public void initView() {
        viewBinding = ActivityBluetoothDisconnectTipBinding.inflate(getLayoutInflater());
        viewBinding.textviewInterval.setOnClickListener(v -> {
            TimeIntervalDialog.show(getSupportFragmentManager(), intervalMinute, minute -> {
                viewBinding.textviewInterval.setText(DateUtil.minuteFormat(this, minute));
                intervalMinute = minute;
                saveBluetoothTip();
            });
        });
        viewBinding.textviewRange.setOnClickListener(v -> {
            BluetoothIntervalDialog.show(getSupportFragmentManager(), viewBinding.textviewRange.getText().toString(), text -> {
                // An empty result from the range dialog leaves the label and the stored setting
                // unchanged.
                if (!TextUtils.isEmpty(text)) {
                    viewBinding.textviewRange.setText(text);
                    saveBluetoothTip();
                }
            });
        });
        viewBinding.switchButton.setOnClickListener(v -> saveBluetoothTip());
        setContentView(viewBinding.getRoot());
    }

    public final void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.getUserSetting().observe(this, setting -> {
            viewBinding.switchButton.setChecked(setting.bluetoothNotificationState == Setting.ENABLED);
            int bluetoothConfig = setting.bluetoothConfig;
            // A stored range of 0 is shown as Setting.BLUETOOTH_TIP_MINUTE, so a later save writes
            // that default instead of 0.
            viewBinding.textviewRange.setText((bluetoothConfig == 0 ? Setting.BLUETOOTH_TIP_MINUTE : bluetoothConfig) + getString(R.string.minute2));
            viewBinding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.bluetoothNotificationMinute));
            intervalMinute = setting.bluetoothNotificationMinute;
        });
        // The observer is attached before this request, so any value getUserSetting delivers
        // afterwards reaches the views.
        settingViewModel.getSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because the observer writes to viewBinding, which initView
        // creates.
        initViewModel();
    }

    @Override
    public int getTitleId() {
        return R.string.bluetooth_unconnected_tip;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }
}
