/*
 * Shows and edits care-mode alert settings: the foreground and background sound, vibration and
 * notification switches, the do-not-disturb slot and days, the voice broadcast, and per-alarm
 * summaries. onCreate creates the SettingViewModel and registers observers. Every resume then runs
 * refreshNotificationState through two aspect layers, which checks the "CGM" channel and calls
 * viewModel.getSetting(). The getUserSetting observer repopulates the whole page on each emission.
 * User edits go back through view model save calls: the switch listeners save three flags at a
 * time, and saveDisturbArgs serializes the disturb state read back from the views.
 */
package com.norvefen.cgm.view.care.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityNotoficationSettingCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.care.settings.setting_dialog.TimeIntervalCareDialog;
import com.norvefen.cgm.view.care.settings.setting_dialog.TimeSlotCareDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationSettingCareActivity extends ToolbarActivity {

    /**
     * Assigned by the static initializer before any instance exists; onResume builds each join
     * point from it.
     */
    public static JoinPoint.StaticPart resumeJoinPoint = null;

    /**
     * Set in initView; every view lookup goes through it, so nothing may touch it before initView
     * has run.
     */
    public ActivityNotoficationSettingCareBinding binding;

    /**
     * Visible only while the "CGM" notification channel is off, and then works as a link to the
     * system settings.
     */
    public TextView enableNotificationText;
    public SwitchButton soundSwitch;
    public SwitchButton vibrationSwitch;

    /**
     * Forced unchecked on load and disabled by refreshNotificationState whenever the "CGM" channel
     * is off, whatever the saved setting says.
     */
    public SwitchButton notificationSwitch;
    public SwitchButton backgroundSoundSwitch;
    public SwitchButton backgroundVibrationSwitch;
    public SwitchButton backgroundNotificationSwitch;

    /**
     * Attached to the sound, vibration and notification switches and saves all three of their
     * states together, not only the one that changed.
     */
    public CompoundButton.OnCheckedChangeListener soundCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The dialog appears only when this change turned a switch off and all six switches
            // are now off. For example, turning sound off while background vibration is still on
            // shows nothing.
            if (!isChecked && !vibrationSwitch.isChecked() && !soundSwitch.isChecked()&& !notificationSwitch.isChecked()&&
                    !backgroundVibrationSwitch.isChecked() && !backgroundSoundSwitch.isChecked()&& !backgroundNotificationSwitch.isChecked()) {
                CommonDialog.showDialog(getString(R.string.tip_all_notification_closed_title),getString(R.string.tip_all_notification_disabled), false, null);
            }
            viewModel.saveNotificationSetting(soundSwitch.isChecked(),vibrationSwitch.isChecked(),notificationSwitch.isChecked());
        }
    };
    /**
     * Background counterpart of soundCheckListener: it runs the same all-off check but saves only
     * the three background switches.
     */
    public CompoundButton.OnCheckedChangeListener backgroundCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (!isChecked && !vibrationSwitch.isChecked() && !soundSwitch.isChecked()&& !notificationSwitch.isChecked()&&
                    !backgroundVibrationSwitch.isChecked() && !backgroundSoundSwitch.isChecked()&& !backgroundNotificationSwitch.isChecked()) {
                CommonDialog.showDialog(getString(R.string.tip_all_notification_closed_title),getString(R.string.tip_all_notification_disabled), false, null);
            }
            viewModel.saveBackgroundNotificationSetting(backgroundSoundSwitch.isChecked(),backgroundVibrationSwitch.isChecked(),backgroundNotificationSwitch.isChecked());
        }
    };
    public SettingViewModel viewModel;
    /**
     * Voice broadcast interval in minutes. Loading sets it, with 0 replaced by 15, and so does the
     * interval dialog; every setSugarVoicePlayerTip call sends it along.
     */
    public int intervalMinutes;

    static {
        // Runs when the class is initialised, so resumeJoinPoint is ready before the first
        // onResume.
        initJoinPoints();
    }

    public static void start(Context context) {
        // No extras are passed; the page gets all of its state from the view model.
        context.startActivity(new Intent(context, NotificationSettingCareActivity.class));
    }

    /**
     * Only wires views and listeners. The callbacks use viewModel, which initViewModel assigns in
     * onCreate, so they only work once that has happened.
     */
    @Override
    public void initView() {
        binding = ActivityNotoficationSettingCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        soundSwitch = binding.switchSound;
        vibrationSwitch = binding.switchVibration;
        notificationSwitch = binding.switchNotification;
        backgroundSoundSwitch = binding.switchSoundBackground;
        backgroundVibrationSwitch = binding.switchVibrationBackground;
        backgroundNotificationSwitch = binding.switchNotificationBackground;
        enableNotificationText = binding.textEnableNotification;
        // Each alarm row opens its own care detail page; this page just shows summaries that the
        // observer fills in.
        binding.labelLowTip.setOnClickListener(v ->LowGlucoseTipCareActivity.start(this));
        binding.labelHighTip.setOnClickListener(v -> HighGlucoseTipCareActivity.start(this));
        binding.labelSevereHypoglycemia.setOnClickListener(v -> HypoglycemiaTipCareActivity.start(this));
        binding.labelRiseRapidly.setOnClickListener(v -> RiseRapidlyTipCare.start(this));
        binding.labelDropRapidly.setOnClickListener(v -> DropRapidlyTipCare.start(this));
        binding.layoutBle.setOnClickListener(v -> BluetoothDisconnectTipCareActivity.start(this));

        // 免打扰报警
        binding.textviewDisturbTimeValue.setOnClickListener(v -> TimeSlotCareDialog.show(getSupportFragmentManager(),
                binding.textviewDisturbTimeValue.getText().toString(),
                s -> {
                    // The label is updated before saving because saveDisturbArgs reads the slot
                    // from the label text, not from the dialog's value.
                    binding.textviewDisturbTimeValue.setText(s);
                    saveDisturbArgs();
                }));
        // A day's selected state is the only record of whether it is chosen; saveDisturbArgs turns
        // all seven into the stored list.
        binding.textviewSunday.setOnClickListener(v -> {
            if (binding.textviewSunday.isSelected()) {
                binding.textviewSunday.setSelected(false);
            } else {
                binding.textviewSunday.setSelected(true);
            }
            saveDisturbArgs();
        });
        binding.textviewMonday.setOnClickListener(v -> {
            if (binding.textviewMonday.isSelected()) {
                binding.textviewMonday.setSelected(false);
            } else {
                binding.textviewMonday.setSelected(true);
            }
            saveDisturbArgs();
        });
        binding.textviewTuesday.setOnClickListener(v -> {
            if (binding.textviewTuesday.isSelected()) {
                binding.textviewTuesday.setSelected(false);
            } else {
                binding.textviewTuesday.setSelected(true);
            }
            saveDisturbArgs();
        });
        binding.textviewWednesday.setOnClickListener(v -> {
            if (binding.textviewWednesday.isSelected()) {
                binding.textviewWednesday.setSelected(false);
            } else {
                binding.textviewWednesday.setSelected(true);
            }
            saveDisturbArgs();
        });
        binding.textviewThursday.setOnClickListener(v -> {
            if (binding.textviewThursday.isSelected()) {
                binding.textviewThursday.setSelected(false);
            } else {
                binding.textviewThursday.setSelected(true);
            }
            saveDisturbArgs();
        });
        binding.textviewFriday.setOnClickListener(v -> {
            if (binding.textviewFriday.isSelected()) {
                binding.textviewFriday.setSelected(false);
            } else {
                binding.textviewFriday.setSelected(true);
            }
            saveDisturbArgs();
        });
        binding.textviewSaturday.setOnClickListener(v -> {
            if (binding.textviewSaturday.isSelected()) {
                binding.textviewSaturday.setSelected(false);
            } else {
                binding.textviewSaturday.setSelected(true);
            }
            saveDisturbArgs();
        });
        // A click listener rather than a checked-change listener, so setChecked during loading
        // neither saves nor toggles the detail panel.
        binding.switchDisturb.setOnClickListener(v -> {
            binding.layoutDisturbDetail.setVisibility(binding.switchDisturb.isChecked()? View.VISIBLE: View.GONE);
            saveDisturbArgs();
        });
        // Posted so it runs after layout, when getWidth returns the measured width. Every day gets
        // Sunday's width as its height, which makes them equal squares. The casts need each day's
        // parent to be a LinearLayout.
        binding.textviewSunday.post(() -> {
            int width = binding.textviewSunday.getWidth();
            binding.textviewSunday.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.textviewSunday.getLayoutParams();
            layoutParams.height = width;
            binding.textviewSunday.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.textviewMonday.getLayoutParams();
            layoutParams1.height = width;
            binding.textviewMonday.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) binding.textviewTuesday.getLayoutParams();
            layoutParams2.height = width;
            binding.textviewTuesday.setLayoutParams(layoutParams2);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) binding.textviewWednesday.getLayoutParams();
            layoutParams3.height = width;
            binding.textviewWednesday.setLayoutParams(layoutParams3);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) binding.textviewThursday.getLayoutParams();
            layoutParams4.height = width;
            binding.textviewThursday.setLayoutParams(layoutParams4);
            LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) binding.textviewFriday.getLayoutParams();
            layoutParams5.height = width;
            binding.textviewFriday.setLayoutParams(layoutParams5);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) binding.textviewSaturday.getLayoutParams();
            layoutParams6.height = width;
            binding.textviewSaturday.setLayoutParams(layoutParams6);
        });

        // Checked once at setup; if the strip is hidden at this point, its link and close button
        // get no listeners.
        if (binding.layoutStrategy.getRoot().getVisibility() == View.VISIBLE) {
            binding.layoutStrategy.textviewStrategyTip.setText(getString(R.string.check_format, getString(R.string.title_notification_setting)));
            // These listener classes send the taps through SystemClickAspect instead of acting at
            // once.
            binding.layoutStrategy.textviewStrategy.setOnClickListener(new NotificationSettingCareActivity$StrategyClickListener(this));
            binding.layoutStrategy.imageviewClose.setOnClickListener(new NotificationSettingCareActivity$StrategyCloseListener(this));
        }
        // The dialog opens on the current intervalMinutes, which the observer has already set from
        // the loaded setting.
        binding.textviewInterval.setOnClickListener(v -> TimeIntervalCareDialog.show(getSupportFragmentManager(), getString(R.string.voice_player_internal),
                intervalMinutes, time -> {
                    binding.textviewInterval.setText(formatInterval(time));
                    // The field must be updated before the two saves, which both read
                    // intervalMinutes and the views rather than the callback's value.
                    intervalMinutes = time;
                    saveDisturbArgs();
                    viewModel.setSugarVoicePlayerTip(binding.switchAutoSound.isChecked() ? 1 : 0, intervalMinutes);
                }));

        // This tap also goes through SystemClickAspect before the broadcast content page opens.
        binding.textviewAutoSpeakContentValue.setOnClickListener(new NotificationSettingCareActivity$BroadcastContentClickListener(this));

        // A click listener, so the observer's setChecked at load does not save. It stores the
        // switch as 1 or 0 together with the current interval and shows the bottom panel only when
        // the switch is on.
        binding.switchAutoSound.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "语音播报开关");
            viewModel.setSugarVoicePlayerTip(binding.switchAutoSound.isChecked() ? 1 : 0, intervalMinutes);
            binding.layoutBottom.setVisibility(binding.switchAutoSound.isChecked() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Examples: 90 gives hours 1 and minutes 30, so "1" + hour2 + "30" + minute_per_time. 120
     * gives only "2" + hour2. 45 and 0 take the else branch and give "45" + minute_per_time and
     * "0" + minute_per_time.
     */
    public final String formatInterval(int minutes) {
        final StringBuilder builder = new StringBuilder();
        int hours = minutes / 60;
        if (hours > 0) {
            builder.append(hours + getString(R.string.hour2));
            minutes = minutes % 60;
            if (minutes > 0) {
                builder.append(minutes + getString(R.string.minute_per_time));
            }
        } else {
            builder.append(minutes + getString(R.string.minute_per_time));
        }
        return builder.toString();
    }

    /**
     * Both observers are bound to this activity's lifecycle, so they deliver only while it is
     * active and are removed when it is destroyed.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        viewModel.getUrl().observe(this, ret -> {
            if (ret.success) {
                // A successful ret opens its Url with its Title; on failure, only the message is
                // shown.
                CGMWebViewActivity.start(this, ret.data.Url, ret.data.Title);
            } else {
                showMessage(ret.msg);
            }
        });

        // Each emission rewrites every control on the page; a null setting leaves the page
        // unchanged.
        viewModel.getUserSetting().observe(this, setting -> {
            if (setting != null) {
                // If either alarm threshold is 0, the limit values are saved as alarm criteria.
                // The summaries below still show the zero values from this emission.
                if (setting.alarm_hyperglycemia_mm == 0 || setting.alarm_hypoglycemia_mm == 0) {
                    viewModel.saveAlarmCriteria(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
                }
                //  设置界面开关状态
                soundSwitch.setOnCheckedChangeListener(null);
                vibrationSwitch.setOnCheckedChangeListener(null);
                notificationSwitch.setOnCheckedChangeListener(null);
                backgroundSoundSwitch.setOnCheckedChangeListener(null);
                backgroundVibrationSwitch.setOnCheckedChangeListener(null);
                backgroundNotificationSwitch.setOnCheckedChangeListener(null);
                soundSwitch.setChecked(setting.isSoundEnabled());
                vibrationSwitch.setChecked(setting.isVibrationEnabled());
                // The same channel check is repeated for the background switch; with the channel
                // off, both notification switches load unchecked whatever value was saved.
                if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
                    notificationSwitch.setChecked(false);
                } else {
                    notificationSwitch.setChecked(setting.isNotificationEnabled());
                }
                backgroundSoundSwitch.setChecked(setting.isBackgroundSoundEnabled());
                backgroundVibrationSwitch.setChecked(setting.isBackgroundVibrationEnabled());
                if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
                    backgroundNotificationSwitch.setChecked(false);
                } else {
                    backgroundNotificationSwitch.setChecked(setting.isBackgroundNotificationEnabled());
                }
                // Runs after all six switches are filled, so it shows the closed-state tip at load
                // time, while the listeners show the disabled-state tip.
                if (!vibrationSwitch.isChecked() && !soundSwitch.isChecked() && !notificationSwitch.isChecked() &&
                        !backgroundVibrationSwitch.isChecked() && !backgroundSoundSwitch.isChecked() && !backgroundNotificationSwitch.isChecked()) {
                    CommonDialog.showDialog(getString(R.string.tip_all_notification_closed_title),getString(R.string.tip_all_notification_closed), false, null);
                }
                // Detached above and attached again only after the switches are filled, so
                // setChecked on a load neither saves nor warns.
                soundSwitch.setOnCheckedChangeListener(soundCheckListener);
                vibrationSwitch.setOnCheckedChangeListener(soundCheckListener);
                notificationSwitch.setOnCheckedChangeListener(soundCheckListener);
                backgroundSoundSwitch.setOnCheckedChangeListener(backgroundCheckListener);
                backgroundVibrationSwitch.setOnCheckedChangeListener(backgroundCheckListener);
                backgroundNotificationSwitch.setOnCheckedChangeListener(backgroundCheckListener);

                // 免打扰报警
                binding.switchDisturb.setChecked(setting.notDisturbState == Setting.ENABLED);
                // The detail panel follows the same flag as the switch, because the switch's own
                // click listener does not fire on setChecked.
                binding.layoutDisturbDetail.setVisibility(setting.notDisturbState == Setting.ENABLED ? View.VISIBLE : View.GONE);
                binding.textviewDisturbTimeValue.setText(setting.notDisturbConfig);
                // 低/高血糖提醒
                if (setting.unit == 1) {
                    // When unit is 1, values are shown in mg/dL by multiplying the mmol value by
                    // 18; for example 3.9 × 18 = 70.2 before Tool.getIntegerNumber formats it. Any
                    // other unit shows the raw mmol/L value.
                    binding.labelLowTipValue.setText((setting.hypoglycemiaNotificationState == Setting.ENABLED) ? "<" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hypoglycemia_mm, 18.0F).floatValue()) + "mg/dL "
                            + DateUtil.minuteFormat(this, setting.hypoglycemiaNotificationMinute)+ "/"+getString(R.string.wait_again) : getString(R.string.closed));
                    binding.labelHighTipValue.setText((setting.hyperglycemiaNotificationState == Setting.ENABLED) ? ">" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hyperglycemia_mm, 18.0F).floatValue()) + "mg/dL "
                            + DateUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute)+"/"+getString(R.string.wait_again) : getString(R.string.closed));

                } else {
                    // The mmol/L values are concatenated as they are, with no rounding or
                    // formatting.
                    binding.labelLowTipValue.setText((setting.hypoglycemiaNotificationState == Setting.ENABLED) ? "<" + setting.alarm_hypoglycemia_mm + "mmol/L "
                            + DateUtil.minuteFormat(this, setting.hypoglycemiaNotificationMinute)+"/"+getString(R.string.wait_again): getString(R.string.closed));
                    binding.labelHighTipValue.setText((setting.hyperglycemiaNotificationState == Setting.ENABLED) ? ">" + setting.alarm_hyperglycemia_mm + "mmol/L "
                            + DateUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute)+"/"+getString(R.string.wait_again) : getString(R.string.closed));
                }
                // 血糖上升/下降过快
                binding.textviewRiseRapidly.setText((setting.rapidRiseNotificationState == Setting.ENABLED) ? DateUtil.minuteFormat(this, setting.rapidRiseNotificationMinute)+"/"+getString(R.string.wait_again)
                        : getString(R.string.closed));
                // Each summary is either the repeat interval followed by "/" and the wait-again
                // text, or the closed text when that alarm is off.
                binding.textviewDropRapidly.setText((setting.rapidFallNotificationState == Setting.ENABLED) ? DateUtil.minuteFormat(this, setting.rapidFallNotificationMinute)+"/"+getString(R.string.wait_again)
                        : getString(R.string.closed));
                // The Bluetooth summary puts two durations together: bluetoothConfig, then the
                // separator, then the repeat interval.
                binding.labelBleValue.setText((setting.bluetoothNotificationState == Setting.ENABLED) ? DateUtil.minuteFormat(this, setting.bluetoothConfig) + "后，" + DateUtil.minuteFormat(this, setting.bluetoothNotificationMinute)+"/"+getString(R.string.wait_again)
                        : getString(R.string.closed));

                // An empty day list leaves the current selection untouched. The contains checks
                // work because each day is a single digit, so "1,3" selects Monday and Wednesday.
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

                // 语音播报
                binding.switchAutoSound.setChecked(setting.AutoVoicePlayConfig == 1);
                // Codes "1" to "4" choose the label text; any other or empty value keeps whatever
                // text the label already has.
                if (!TextUtils.isEmpty(setting.AutoVoicePlayContent)) {
                    switch (setting.AutoVoicePlayContent) {
                        case "1": binding.textviewAutoSpeakContentValue.setText(R.string.blood_glucose);break;
                        case "2": binding.textviewAutoSpeakContentValue.setText(R.string.time_and_bg);break;
                        case "3": binding.textviewAutoSpeakContentValue.setText(R.string.bg_and_trend);break;
                        case "4": binding.textviewAutoSpeakContentValue.setText(R.string.time_and_bg_and_trend);break;
                        default: break;
                    }
                }
                // 0 means unset and is replaced by 15 minutes; the new value is written into the
                // emitted setting object itself.
                if (setting.AutoVoicePlayNotificationMinute == 0) {
                    setting.AutoVoicePlayNotificationMinute = 15;
                }
                binding.textviewInterval.setText(formatInterval(setting.AutoVoicePlayNotificationMinute));
                intervalMinutes = setting.AutoVoicePlayNotificationMinute;

                // The bottom panel's visibility follows the loaded flag, matching what the
                // switch's click listener does for taps.
                binding.layoutBottom.setVisibility(setting.AutoVoicePlayConfig == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one enableNotificationSetting uses, so returning from system
        // settings checks the channel again.
        if (requestCode == 1) {
            refreshNotificationState();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must exist before refreshNotificationState or any listener calls into it; this
        // is where it is created.
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.title_notification_setting;
    }


    // 经 SystemClickAspect 与 SingleClickAspect 两层切面执行页面恢复逻辑
    @Override
    public void onResume() {
        // The body runs only if SystemClickAspect proceeds into the outer closure and
        // SingleClickAspect then proceeds into the inner one. Any Throwable from either layer is
        // rethrown without being wrapped.
        try {
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new NotificationSettingCareActivity$SingleClickResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoints() {
        // The signature and join point are built once, here, and onResume reuses them on every
        // call.
        Factory factory = new Factory("NotificationSettingCareActivity.java", NotificationSettingCareActivity.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.care.settings.NotificationSettingCareActivity", "", "", "", "void"), 454);
    }

    /**
     * The framework onResume runs first; then the channel state is refreshed and reloaded, and
     * only then does page tracking begin.
     */
    public static final void resumeBody(NotificationSettingCareActivity activity, JoinPoint point) {
        activity.superOnResume();
        activity.refreshNotificationState();
        TrackingUtil.onPageBegin(activity, "关怀模式_提醒方式页");
    }

    /**
     * The second aspect layer: it wraps the activity and join point in ResumeClosure for
     * SingleClickAspect.
     */
    public static final void singleClickResume(NotificationSettingCareActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new NotificationSettingCareActivity$ResumeClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * resumeBody is static and cannot call super itself, so this private helper gives it a way to
     * reach the framework onResume.
     */
    private void superOnResume() {
        super.onResume();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returns RuntimeException only so onResume can write throw rethrow(...); erasure of T
        // lets the original Throwable pass through unchanged.
        throw (T) thrown;
    }

    public final void refreshNotificationState() {
        // With the channel off, the switch is disabled and the link is shown. With it on, the
        // switch is enabled again and the link hidden, so repeated resumes toggle between the two
        // states.
        if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
            notificationSwitch.setEnabled(false);
            String normalText = getString(R.string.enable_notification);
            enableNotificationText.setVisibility(View.VISIBLE);
            enableNotificationText.setText(TextUtil.getTextWithColor(normalText,
                    ContextCompat.getColor(this, R.color.bg_normal), normalText.length() - 3, normalText.length()));
            enableNotificationText.setOnClickListener(v -> enableNotificationSetting(this, 1));
        } else {
            notificationSwitch.setEnabled(true);
            enableNotificationText.setVisibility(View.GONE);
        }
        // Called at the end of every refresh, on each resume and after returning from system
        // settings; the page is refilled through the getUserSetting observer.
        viewModel.getSetting();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onPageBegin in resumeBody, so each visible stretch is tracked as one page
        // session.
        TrackingUtil.onPageEnd(this, "关怀模式_提醒方式页");
    }


    /**
     * On API 26 and later it opens the app details page through a package URI; on older releases
     * it opens app notification settings, passing the package and uid as extras.
     */
    public void enableNotificationSetting(Activity context, int requestCode){
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // The caller's requestCode comes back in onActivityResult; this page passes 1.
        context.startActivityForResult(localIntent,requestCode);
    }

    /**
     * Serializes the selected days as indexes 0 (Sunday) to 6 (Saturday), in order and
     * comma-separated. For example, Sunday, Tuesday and Saturday give "0,2,6", and no days give
     * "".
     */
    public final void saveDisturbArgs() {
        StringBuilder disturbDays = new StringBuilder();
        if (binding.textviewSunday.isSelected()) {
            disturbDays.append("0");
        }
        if (binding.textviewMonday.isSelected()) {
            // A comma is added only when something is already in the builder, so the list never
            // starts with a comma or contains an empty entry.
            if (disturbDays.length() > 0) disturbDays.append(",");
            disturbDays.append("1");
        }
        if (binding.textviewTuesday.isSelected()) {
            if (disturbDays.length() > 0) disturbDays.append(",");
            disturbDays.append("2");
        }
        if (binding.textviewWednesday.isSelected()) {
            if (disturbDays.length() > 0) disturbDays.append(",");
            disturbDays.append("3");
        }
        if (binding.textviewThursday.isSelected()) {
            if (disturbDays.length() > 0) disturbDays.append(",");
            disturbDays.append("4");
        }
        if (binding.textviewFriday.isSelected()) {
            if (disturbDays.length() > 0) disturbDays.append(",");
            disturbDays.append("5");
        }
        if (binding.textviewSaturday.isSelected()) {
            if (disturbDays.length() > 0) disturbDays.append(",");
            disturbDays.append("6");
        }
        // The switch is saved as 1 or 0 together with the slot label text and the day list; this
        // one method saves every disturb edit, so all three always go together.
        viewModel.setDisturbArgs(binding.switchDisturb.isChecked() ? 1 : 0, binding.textviewDisturbTimeValue.getText().toString(), disturbDays.toString());
    }
}
