/*
 * Runs the notification settings screen: sound, vibration and notification switches, summaries of
 * the low-glucose, high-glucose and Bluetooth alerts, and a do-not-disturb block with a switch, a
 * time slot and seven weekday cells. Every onResume calls checkSystemSetting, which tests whether
 * the "CGM" notification channel is enabled and then calls getSetting. getSetting loads the stored
 * setting from SettingViewModel and fills the views. The three switches share
 * checkedChangeListener, which saves all three values together. Every do-not-disturb change calls
 * save, which rebuilds the days string from the selected cells.
 */
package com.norvefen.cgm.view.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityNotoficationSettingBinding;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.TimeUtil;
import com.norvefen.cgm.view.base.ConfirmDialog;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.settings.setting_dialog.TimeSlotDialog;
import com.norvefen.cgm.vm.SettingViewModel;

public class NotificationSettingActivity extends ToolbarActivity {
    private SettingViewModel vm;
    private SwitchCompat mSwitchSound;
    private SwitchCompat mSwitchVibration;
    private SwitchCompat mSwitchNotification;
    private TextView mEnableTip;
    private ActivityNotoficationSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vm is first used in onResume, through checkSystemSetting, and onResume runs after
        // onCreate, so vm is set before any load.
        initViewModel();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, which started this screen with
        // startActivityForResult.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        binding = ActivityNotoficationSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSwitchSound = binding.switchSound;
        mSwitchVibration = binding.switchVibration;
        mSwitchNotification = binding.switchNotification;
        mEnableTip = binding.textEnableNotification;

        binding.labelLowTipValue.setOnClickListener(v -> LowGlucoseTipActivity.start(this));
        binding.labelHighTipValue.setOnClickListener(v -> HighGlucoseTipActivity.start(this));
        binding.labelBleValue.setOnClickListener(v -> BluetoothDisconnectTipActivity.start(this));
        // The dialog starts from the label's current text. The chosen value is shown first, then
        // save() stores it together with the switch state and the days.
        binding.textviewDisturbTimeValue.setOnClickListener(v -> TimeSlotDialog.show(getSupportFragmentManager(),
                binding.textviewDisturbTimeValue.getText().toString(), value -> {
                    binding.textviewDisturbTimeValue.setText(value);
                    save();
                }));

        // A cell's selected state is both its look and the flag that save() reads. Each tap flips
        // it and saves at once, and the same holds for the six cells below.
        binding.textviewSunday.setOnClickListener(v -> {
            if (binding.textviewSunday.isSelected()) {
                binding.textviewSunday.setSelected(false);
            } else {
                binding.textviewSunday.setSelected(true);
            }
            save();
        });

        binding.textviewMonday.setOnClickListener(v -> {
            if (binding.textviewMonday.isSelected()) {
                binding.textviewMonday.setSelected(false);
            } else {
                binding.textviewMonday.setSelected(true);
            }
            save();
        });

        binding.textviewTuesday.setOnClickListener(v -> {
            if (binding.textviewTuesday.isSelected()) {
                binding.textviewTuesday.setSelected(false);
            } else {
                binding.textviewTuesday.setSelected(true);
            }
            save();
        });

        binding.textviewWednesday.setOnClickListener(v -> {
            if (binding.textviewWednesday.isSelected()) {
                binding.textviewWednesday.setSelected(false);
            } else {
                binding.textviewWednesday.setSelected(true);
            }
            save();
        });

        binding.textviewThursday.setOnClickListener(v -> {
            if (binding.textviewThursday.isSelected()) {
                binding.textviewThursday.setSelected(false);
            } else {
                binding.textviewThursday.setSelected(true);
            }
            save();
        });

        binding.textviewFriday.setOnClickListener(v -> {
            if (binding.textviewFriday.isSelected()) {
                binding.textviewFriday.setSelected(false);
            } else {
                binding.textviewFriday.setSelected(true);
            }
            save();
        });

        binding.textviewSaturday.setOnClickListener(v -> {
            if (binding.textviewSaturday.isSelected()) {
                binding.textviewSaturday.setSelected(false);
            } else {
                binding.textviewSaturday.setSelected(true);
            }
            save();
        });

        // This is a click listener, not a checked-change listener, so the setChecked call in
        // getSetting does not trigger save. The detail block is visible only while the switch is
        // on.
        binding.switchDisturb.setOnClickListener(v -> {
            binding.layoutDisturbDetail.setVisibility(binding.switchDisturb.isChecked() ? View.VISIBLE : View.GONE);
            save();
        });
        // Make every weekday cell square, using the width of the Sunday cell
        binding.textviewSunday.post(() -> {
            // post runs after layout, so getWidth returns the measured width instead of 0.
            int w = binding.textviewSunday.getWidth();
            int h = binding.textviewSunday.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.textviewSunday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewSunday.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) binding.textviewMonday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewMonday.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) binding.textviewTuesday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewTuesday.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) binding.textviewWednesday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewWednesday.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) binding.textviewThursday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewThursday.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) binding.textviewFriday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewFriday.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) binding.textviewSaturday.getLayoutParams();
            layoutParams.height = w;
            binding.textviewSaturday.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code the enable tip passes to enableNotificationSetting. On return from
        // system settings the channel is checked again.
        if (requestCode == 1) {
            checkSystemSetting();
        }
    }

    private void checkSystemSetting() {

        // While the channel is disabled, the notification switch is locked and a tappable tip is
        // shown that opens system settings with request code 1.
        if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
            mSwitchNotification.setEnabled(false);
            String text = getString(R.string.enable_notification);
            mEnableTip.setVisibility(android.view.View.VISIBLE);
            // The colour span gets the arguments text.length() - 3 and text.length(), e.g. 17 and
            // 20 for a 20-character string.
            mEnableTip.setText(TextUtil.getTextWithColor(text, ContextCompat.getColor(this, R.color.bg_normal), text.length() - 3, text.length()));
            mEnableTip.setOnClickListener(v -> enableNotificationSetting(NotificationSettingActivity.this, 1));
        } else {
            mSwitchNotification.setEnabled(true);
            mEnableTip.setVisibility(android.view.View.GONE);
        }
        // The setting is reloaded on every check, so each resume refreshes every view from
        // storage.
        getSetting();
    }

    private void initViewModel() {
        vm = new ViewModelProvider(this).get(SettingViewModel.class);
    }

    private void getSetting() {
        // The subscription is made from onResume, so AutoDispose disposes it at the matching
        // lifecycle end event, onPause.
        vm.getSetting()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(setting -> {
                    // A null setting leaves every view unchanged.
                    if (setting != null) {
                        mSwitchSound.setOnCheckedChangeListener(null);
                        mSwitchVibration.setOnCheckedChangeListener(null);
                        mSwitchNotification.setOnCheckedChangeListener(null);
                        mSwitchSound.setChecked(setting.isSoundEnabled());
                        mSwitchVibration.setChecked(setting.isVibrationEnabled());

                        // If the channel is off, the switch shows off whatever is stored. The
                        // stored value is not rewritten here.
                        if (!NotificationTool.getInstance().isChannelEnabled(NotificationSettingActivity.this, "CGM")) {
                            mSwitchNotification.setChecked(false);
                        } else {
                            mSwitchNotification.setChecked(setting.isNotificationEnabled());
                        }
                        // These listeners are cleared before the values are restored above, so
                        // restoring them writes nothing back.
                        mSwitchSound.setOnCheckedChangeListener(checkedChangeListener);
                        mSwitchVibration.setOnCheckedChangeListener(checkedChangeListener);
                        mSwitchNotification.setOnCheckedChangeListener(checkedChangeListener);

                        // The check uses the values just shown, so a stored all-off setting shows
                        // this tip on every load. It also shows when the channel is off and sound
                        // and vibration are off, because the notification switch is forced off.
                        if (!mSwitchVibration.isChecked() && !mSwitchSound.isChecked() && !mSwitchNotification.isChecked()) {
                            ConfirmDialog.showSingleButton(getSupportFragmentManager(), getString(R.string.tip_all_notification_closed), null);
                        }

                        // A notDisturbState of 1 means on; any other value shows the switch off
                        // and hides the details.
                        binding.switchDisturb.setChecked(setting.notDisturbState == 1);
                        binding.layoutDisturbDetail.setVisibility(setting.notDisturbState == 1 ? View.VISIBLE : View.GONE);
                        binding.textviewDisturbTimeValue.setText(setting.notDisturbConfig);

                        // A unit of 0 uses the mmol/L limits and 1 the mg/dL limits; any other
                        // unit leaves both labels unchanged. For example, state 1, limit 3.9 and
                        // unit 0 give "<3.9mmol/L，", then the minuteFormat text, "/" and the
                        // wait_again string. A state other than 1 shows the closed string.
                        if (setting.unit == 0) {
                            binding.labelLowTipValue.setText(setting.hypoglycemiaNotificationState == 1 ? "<" + setting.limit_hypoglycemia_mm + "mmol/L，" + TimeUtil.minuteFormat(this, setting.hypoglycemiaNotificationMinute) + "/" + getString(R.string.wait_again) : getString(R.string.closed));
                            binding.labelHighTipValue.setText(setting.hyperglycemiaNotificationState == 1 ? ">" + setting.limit_hyperglycemia_mm + "mmol/L，" + TimeUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute) + "/" + getString(R.string.wait_again) : getString(R.string.closed));
                        } else if (setting.unit == 1) {
                            binding.labelLowTipValue.setText(setting.hypoglycemiaNotificationState == 1 ? "<" + setting.limit_hypoglycemia_mg + "mg/dL，" + TimeUtil.minuteFormat(this, setting.hypoglycemiaNotificationMinute) + "/" + getString(R.string.wait_again) : getString(R.string.closed));
                            binding.labelHighTipValue.setText(setting.hyperglycemiaNotificationState == 1 ? ">" + setting.limit_hyperglycemia_mg + "mg/dL，" + TimeUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute) + "/" + getString(R.string.wait_again) : getString(R.string.closed));
                        }
                        // A bluetoothNotificationState of 1 shows open; anything else shows
                        // closed.
                        binding.labelBleValue.setText(setting.bluetoothNotificationState == 1 ? getString(R.string.open) : getString(R.string.closed));
                        // Days are matched with contains against the comma-separated string that
                        // save() builds, e.g. "1,3,5" selects Monday, Wednesday and Friday. A null
                        // or empty value leaves the cells as they were instead of clearing them.
                        if (!TextUtils.isEmpty(setting.notDisturbDays)) {
                            if (setting.notDisturbDays.contains("0")) {
                                binding.textviewSunday.setSelected(true);
                            } else {
                                binding.textviewSunday.setSelected(false);
                            }
                            if (setting.notDisturbDays.contains("1")) {
                                binding.textviewMonday.setSelected(true);
                            } else {
                                binding.textviewMonday.setSelected(false);
                            }
                            if (setting.notDisturbDays.contains("2")) {
                                binding.textviewTuesday.setSelected(true);
                            } else {
                                binding.textviewTuesday.setSelected(false);
                            }
                            if (setting.notDisturbDays.contains("3")) {
                                binding.textviewWednesday.setSelected(true);
                            } else {
                                binding.textviewWednesday.setSelected(false);
                            }
                            if (setting.notDisturbDays.contains("4")) {
                                binding.textviewThursday.setSelected(true);
                            } else {
                                binding.textviewThursday.setSelected(false);
                            }
                            if (setting.notDisturbDays.contains("5")) {
                                binding.textviewFriday.setSelected(true);
                            } else {
                                binding.textviewFriday.setSelected(false);
                            }
                            if (setting.notDisturbDays.contains("6")) {
                                binding.textviewSaturday.setSelected(true);
                            } else {
                                binding.textviewSaturday.setSelected(false);
                            }
                        }
                    }
                });
    }

    // Stores the do-not-disturb state, time slot and a comma-separated list of days (0 = Sunday ... 6 = Saturday)
    private void save() {
        // A comma is added before an entry only when the builder already holds something. So
        // Monday and Friday give "1,5", and no selected days give an empty string.
        StringBuilder builder = new StringBuilder();
        if (binding.textviewSunday.isSelected()) {
            builder.append("0");
        }
        if (binding.textviewMonday.isSelected()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("1");
        }
        if (binding.textviewTuesday.isSelected()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("2");
        }
        if (binding.textviewWednesday.isSelected()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("3");
        }
        if (binding.textviewThursday.isSelected()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("4");
        }
        if (binding.textviewFriday.isSelected()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("5");
        }
        if (binding.textviewSaturday.isSelected()) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("6");
        }
        // The switch is passed as 1 or 0, and the time slot as the label's current text.
        vm.setDisturbArgs(binding.switchDisturb.isChecked() ? 1 : 0
                , binding.textviewDisturbTimeValue.getText().toString(), builder.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The channel is rechecked on each resume, because it can change in system settings while
        // this screen is in the background.
        checkSystemSetting();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The three switches share this listener, and any change saves all three current values. The
     * all-off tip appears only when a switch is turned off.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        if (!isChecked) {
            if (!mSwitchVibration.isChecked() && !mSwitchSound.isChecked() && !mSwitchNotification.isChecked()) {
                ConfirmDialog.showSingleButton(getSupportFragmentManager(), getString(R.string.tip_all_notification_disabled), null);
            }
        }
        vm.saveNotificationSetting(mSwitchSound.isChecked(), mSwitchVibration.isChecked(), mSwitchNotification.isChecked());
    };

    @Override
    protected int getTitleId() {
        return R.string.title_notification_setting;
    }

    /**
     * The screen is started for a result, which onBackPressed sets to RESULT_OK.
     */
    public static void start(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, NotificationSettingActivity.class), requestCode);
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    public void enableNotificationSetting(Activity context, int requestCode) {
        Intent localIntent = new Intent();
        // On API 26 and above this opens the app details screen, with the package given as a
        // package URI. Older versions open the app notification screen, with the package name and
        // uid passed as extras.
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivityForResult(localIntent, requestCode);
    }
}
