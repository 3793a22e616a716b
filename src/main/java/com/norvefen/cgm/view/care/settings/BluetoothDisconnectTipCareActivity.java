/*
 * Edits the Bluetooth-disconnect alert: a sound switch, a disconnect range in minutes and a
 * notification interval. initViewModel observes the saved setting and copies it into the views and
 * notifyMinute. A change to any of the three controls calls saveBluetoothTip, which reads the
 * range back from its label and sends all three values to SettingViewModel.
 */
package com.norvefen.cgm.view.care.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityBluetoothDisconnectTipCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.settings.setting_dialog.BluetoothIntervalCareDialog;
import com.norvefen.cgm.view.care.settings.setting_dialog.TimeIntervalCareDialog;
import com.norvefen.cgm.vm.SettingViewModel;

public class BluetoothDisconnectTipCareActivity extends ToolbarActivity {
    public SettingViewModel viewModel;
    public ActivityBluetoothDisconnectTipCareBinding binding;
    /**
     * Interval in minutes, taken from the loaded setting or from the interval dialog. It stays 0
     * until the setting arrives, and it is the only saved value not parsed back from a view.
     */
    public int notifyMinute;

    public static void start(Context context) {
        Intent intent = new Intent(context, BluetoothDisconnectTipCareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.bluetooth_unconnected_tip;
    }

    public final void saveBluetoothTip() {
        // The number is recovered from the label by splitting on the minute2 string. For example,
        // a label of "45" followed by that suffix gives "45". parseInt throws
        // NumberFormatException if that leading part is not an integer.
        String range = binding.textviewRange.getText().toString().split(getString(R.string.minute2))[0];
        int bluetoothConfig = Integer.parseInt(range);
        // On maps to 1 and off maps to 0.
        int bluetoothTrigger = binding.switchSound.isChecked() ? 1 : 0;
        viewModel.setBluetoothTip(bluetoothTrigger, bluetoothConfig, notifyMinute);
    }

    @Override
    public void initView() {
        binding = ActivityBluetoothDisconnectTipCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textviewInterval.setOnClickListener(v -> {
            // The dialog opens at the current notifyMinute. Its callback updates the label, then
            // the field, then saves, so the save sends the new minute.
            TimeIntervalCareDialog.show(getSupportFragmentManager(), notifyMinute, minute -> {
                binding.textviewInterval.setText(DateUtil.minuteFormat(this, minute));
                notifyMinute = minute;
                saveBluetoothTip();
            });
        });

        binding.textviewRange.setOnClickListener(v -> {
            BluetoothIntervalCareDialog.show(getSupportFragmentManager(), binding.textviewRange.getText().toString(), content -> {
                // An empty choice is ignored, which leaves both the label and the saved value
                // unchanged.
                if (!TextUtils.isEmpty(content)) {
                    binding.textviewRange.setText(content);
                    saveBluetoothTip();
                }
            });
        });

        // For a Switch, the click listener runs after the toggle, so the save sees the new checked
        // state.
        binding.switchSound.setOnClickListener(v -> {
            saveBluetoothTip();
        });

    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        viewModel.getUserSetting().observe(this, setting -> {
            binding.switchSound.setChecked(setting.bluetoothNotificationState == Setting.ENABLED);
            // A stored range of 0 is displayed as 30, so any later save sends 30 rather than 0.
            binding.textviewRange.setText((setting.bluetoothConfig == 0 ? 30 : setting.bluetoothConfig) +
                    getString(R.string.minute2));
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.bluetoothNotificationMinute));
            notifyMinute = setting.bluetoothNotificationMinute;
        });
        viewModel.getSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }
}
