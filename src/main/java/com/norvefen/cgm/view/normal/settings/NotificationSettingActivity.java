/*
 * Shows and edits notification settings: foreground and background sound, vibration and
 * notification switches, glucose alarm summaries, do-not-disturb days and hours, and voice
 * broadcast options. onCreate creates SettingViewModel and subscribes to its user-setting and URL
 * results. onResume passes through SystemClickAspect and then SingleClickAspect before it calls
 * super.onResume, checks the system notification channel and requests the setting; each time the
 * setting arrives, every control is refilled. User edits go back through the view model: the
 * switches through two shared checked-change listeners, do-not-disturb edits through
 * pushDisturbArgs, and voice options through setSugarVoicePlayerTip.
 */
package com.norvefen.cgm.view.normal.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityNotoficationSettingBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeSlotDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NotificationSettingActivity extends ToolbarActivity {

    //onResume 的切面连接点
    public static JoinPoint.StaticPart resumeStaticPart = null;

    static {
        // Fills resumeStaticPart when the class loads, so it exists before any onResume builds a
        // join point from it.
        ajc$preClinit();
    }

    /**
     * Set in initView; every listener, the setting observer and pushDisturbArgs read views through
     * it.
     */
    public ActivityNotoficationSettingBinding binding;

    // 声音开关
    public SwitchButton soundSwitch;
    // 震动开关
    public SwitchButton vibrationSwitch;
    // 通知开关
    public SwitchButton notificationSwitch;
    // 后台声音开关
    public SwitchButton backgroundSoundSwitch;
    // 后台震动开关
    public SwitchButton backgroundVibrationSwitch;
    // 后台通知开关
    public SwitchButton backgroundNotificationSwitch;
    // 开启通知提示
    public TextView enableNotificationText;
    /**
     * Created in initViewModel from onCreate; the switch listeners, dialogs and checkSystemSetting
     * all call into it.
     */
    public SettingViewModel settingViewModel;
    /**
     * The last setting the observer delivered; it stays null until the first delivery, and the
     * posted layout block in initView checks for that.
     */
    public Setting setting;
    /**
     * The voice broadcast interval in minutes. It comes from the loaded setting, where 0 is
     * replaced by Setting.DEFAULT_TIP_MINUTE, or from the interval dialog, and it is sent with
     * every setSugarVoicePlayerTip call.
     */
    public int autoSpeakIntervalMinute;

    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shared by the three foreground switches. When a switch turns off and all six switches are
     * off, a warning dialog appears. Whether or not it appears, all three foreground states are
     * saved together, so one toggle rewrites all three values.
     */
    public CompoundButton.OnCheckedChangeListener foregroundSwitchListener = (compoundButton, isChecked) -> {
        if (!isChecked) {
            if (!vibrationSwitch.isChecked()
                    && !soundSwitch.isChecked()
                    && !notificationSwitch.isChecked()
                    && !backgroundVibrationSwitch.isChecked()
                    && !backgroundSoundSwitch.isChecked()
                    && !backgroundNotificationSwitch.isChecked()) {
                CommonDialog.showDialog(getString(R.string.tip_all_notification_closed_title),
                        getString(R.string.tip_all_notification_disabled),
                        false,null);
            }
        }
        settingViewModel.saveNotificationSetting(
                soundSwitch.isChecked(),
                vibrationSwitch.isChecked(),
                notificationSwitch.isChecked());
    };
    /**
     * Runs the same all-off check as the foreground listener but saves only the three background
     * states, read from the background switches.
     */
    public CompoundButton.OnCheckedChangeListener backgroundSwitchListener = (compoundButton, isChecked) -> {
        if (!isChecked) {
            if (!vibrationSwitch.isChecked()
                    && !soundSwitch.isChecked()
                    && !notificationSwitch.isChecked()
                    && !backgroundVibrationSwitch.isChecked()
                    && !backgroundSoundSwitch.isChecked()
                    && !backgroundNotificationSwitch.isChecked()) {
                CommonDialog.showDialog(getString(R.string.tip_all_notification_closed_title),
                        getString(R.string.tip_all_notification_disabled),
                        false,null);
            }
        }
        settingViewModel.saveBackgroundNotificationSetting(
                backgroundSoundSwitch.isChecked(),
                backgroundVibrationSwitch.isChecked(),
                backgroundNotificationSwitch.isChecked());
    };

    /**
     * Static accessors for the listener classes in this package: OpenStrategyClickListener uses
     * this one, and CloseStrategyClickListener uses getBinding.
     */
    public static SettingViewModel getSettingViewModel(NotificationSettingActivity activity) {
        return activity.settingViewModel;
    }

    public static ActivityNotoficationSettingBinding getBinding(NotificationSettingActivity activity) {
        return activity.binding;
    }

    public static SwitchButton getVibrationSwitch(NotificationSettingActivity activity) {
        return activity.vibrationSwitch;
    }

    public static SwitchButton getSoundSwitch(NotificationSettingActivity activity) {
        return activity.soundSwitch;
    }

    public static SwitchButton getNotificationSwitch(NotificationSettingActivity activity) {
        return activity.notificationSwitch;
    }

    public static SwitchButton getBackgroundVibrationSwitch(NotificationSettingActivity activity) {
        return activity.backgroundVibrationSwitch;
    }

    public static SwitchButton getBackgroundSoundSwitch(NotificationSettingActivity activity) {
        return activity.backgroundSoundSwitch;
    }

    public static SwitchButton getBackgroundNotificationSwitch(NotificationSettingActivity activity) {
        return activity.backgroundNotificationSwitch;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NotificationSettingActivity.java", NotificationSettingActivity.class);
        // Describes onResume as a method-execution join point with no parameters; every resume
        // reuses it.
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                        "com.norvefen.cgm.view.normal.settings.NotificationSettingActivity", "", "", "", "void"), 466);
    }

    //onResume 的实际内容
    public static final void trackedResume(NotificationSettingActivity activity, JoinPoint point) {
        // Activity.onResume is reached through a private helper because a static method cannot
        // call super; it runs first, before any other work here.
        activity.callSuperOnResume();
        // The channel check ends with getSetting, which makes the observer refill the switches
        // with the current channel state.
        activity.checkSystemSetting();
        // Pairs with the page-end event sent in onPause.
        TrackingUtil.onPageBegin(activity, "提醒方式页");
    }

    //经 SingleClickAspect 执行 onResume 的实际内容
    public static final void singleClickResume(NotificationSettingActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        // The order (activity, join point) must match what NotificationSettingActivity$AjcClosure1
        // reads back; SingleClickAspect's around advice receives the closure and may run
        // trackedResume through it.
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new NotificationSettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        // The binding has to be inflated and set as content before any view is read below, since
        // the fields and listeners all come from it.
        binding = ActivityNotoficationSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The six switches are stored in fields so the shared listeners and the all-off checks can
        // read them without going through the binding.
        soundSwitch = binding.switchSound;
        vibrationSwitch = binding.switchVibration;
        notificationSwitch = binding.switchNotification;

        backgroundSoundSwitch = binding.switchSoundBackground;
        backgroundVibrationSwitch = binding.switchVibrationBackground;
        backgroundNotificationSwitch = binding.switchNotificationBackground;

        enableNotificationText = binding.textEnableNotification;

        //低血糖
        binding.labelLowTipValue.setOnClickListener(view -> LowGlucoseTipActivity.start(this));
        //高血糖
        binding.labelHighTipValue.setOnClickListener(v -> HighGlucoseTipActivity.start(this));
        //重度低血糖
        binding.textviewSevereHypoglycemia.setOnClickListener(v -> HypoglycemiaTip.start(this));
        //血糖快速上涨
        binding.textviewRiseRapidly.setOnClickListener(v -> RiseRapidlyTip.start(this));
        //血糖快速下降
        binding.textviewDropRapidly.setOnClickListener(v -> DropRapidlyTip.start(this));
        //蓝牙断开
        binding.labelBleValue.setOnClickListener(v -> BluetoothDisconnectTipActivity.start(this));
        //免打扰时段
        binding.textviewDisturbTimeValue.setOnClickListener(v -> TimeSlotDialog.show(getSupportFragmentManager(),
                binding.textviewDisturbTimeValue.getText().toString(), args -> {
                    // The dialog result replaces the displayed hours, and pushDisturbArgs reads
                    // them back from this text view, so the label text is what gets saved as the
                    // do-not-disturb hours.
                    binding.textviewDisturbTimeValue.setText(args);
                    pushDisturbArgs();
                }));
        //免打扰日期-周日
        binding.textviewSunday.setOnClickListener(v -> {
            // Each weekday view's selected state is the stored flag for that day; pushDisturbArgs
            // builds the days string from these flags, so every toggle here is saved at once.
            if (binding.textviewSunday.isSelected()) {
                binding.textviewSunday.setSelected(false);
            } else {
                binding.textviewSunday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //免打扰日期-周一
        binding.textviewMonday.setOnClickListener(v -> {
            if (binding.textviewMonday.isSelected()) {
                binding.textviewMonday.setSelected(false);
            } else {
                binding.textviewMonday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //免打扰日期-周二
        binding.textviewTuesday.setOnClickListener(v -> {
            if (binding.textviewTuesday.isSelected()) {
                binding.textviewTuesday.setSelected(false);
            } else {
                binding.textviewTuesday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //免打扰日期-周三
        binding.textviewWednesday.setOnClickListener(v -> {
            if (binding.textviewWednesday.isSelected()) {
                binding.textviewWednesday.setSelected(false);
            } else {
                binding.textviewWednesday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //免打扰日期-周四
        binding.textviewThursday.setOnClickListener(v -> {
            if (binding.textviewThursday.isSelected()) {
                binding.textviewThursday.setSelected(false);
            } else {
                binding.textviewThursday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //免打扰日期-周五
        binding.textviewFriday.setOnClickListener(v -> {
            if (binding.textviewFriday.isSelected()) {
                binding.textviewFriday.setSelected(false);
            } else {
                binding.textviewFriday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //免打扰日期-周六
        binding.textviewSaturday.setOnClickListener(v -> {
            if (binding.textviewSaturday.isSelected()) {
                binding.textviewSaturday.setSelected(false);
            } else {
                binding.textviewSaturday.setSelected(true);
            }
            pushDisturbArgs();
        });
        //不打扰开关
        binding.switchDisturb.setOnClickListener(v -> {
            // The detail block follows the switch. When it opens, the scroll is posted so it runs
            // after the layout change and brings the new rows into view.
            binding.layoutDisturbDetail.setVisibility(binding.switchDisturb.isChecked() ? View.VISIBLE : View.GONE);
            if (binding.switchDisturb.isChecked()) {
                binding.scrollView.post(() -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN));
            }
            // Saves the switch state together with the current hours and the selected days.
            pushDisturbArgs();
        });
        //免打扰日期按钮高度设为与宽度一致
        binding.textviewSunday.post(() -> {
            // Posted so it runs after layout, when getWidth returns the measured size; read any
            // earlier, the width could be 0 and the day buttons would have no height.
            int width = binding.textviewSunday.getWidth();
            binding.textviewSunday.getHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.textviewSunday.getLayoutParams();
            // Each day view gets a height equal to Sunday's width, so the seven buttons are square
            // if they share one width.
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

            // The setting may not have arrived by the time this runs, so the detail visibility is
            // reapplied only when it has; the observer sets the same visibility on every delivery.
            if (setting != null) {
                binding.layoutDisturbDetail.setVisibility((setting.notDisturbState==Setting.ENABLED) ? View.VISIBLE : View.GONE);
            }
        });

        // The strategy banner stays visible until PreferenceSource records it as read, which
        // CloseStrategyClickListener does.
        binding.layoutStrategy.getRoot().setVisibility((PreferenceSource.getReadNotificationWayStrategy()) ? View.GONE : View.VISIBLE);
        // The banner's click listeners are attached only when it is visible, so a hidden banner
        // has no handlers.
        if (binding.layoutStrategy.getRoot().getVisibility() == View.VISIBLE) {
            binding.layoutStrategy.textviewStrategyTip.setText(getString(R.string.check_format, getString(R.string.title_notification_setting)));
            binding.layoutStrategy.textviewStrategy.setOnClickListener(new OpenStrategyClickListener(this));
            binding.layoutStrategy.imageviewClose.setOnClickListener(new CloseStrategyClickListener(this));
        }

        binding.textviewAutoSpeakIntervalValue.setOnClickListener(v -> {
            // The dialog starts at the current interval. The chosen minutes update the label, the
            // field and the saved voice setting, which is sent with the switch's current state.
            TimeIntervalDialog.show(getSupportFragmentManager(), autoSpeakIntervalMinute, args -> {
                binding.textviewAutoSpeakIntervalValue.setText(formatInterval(args));
                autoSpeakIntervalMinute = args;
                pushDisturbArgs();
                settingViewModel.setSugarVoicePlayerTip(binding.switchAutoSound.isChecked()?Setting.ENABLED:Setting.DISABLED,autoSpeakIntervalMinute);
            });
        });

        // The voice content label opens the broadcast screen through the aspect-routed listener.
        binding.textviewAutoSpeakContentValue.setOnClickListener(new BroadcastClickListener(this));

        binding.switchAutoSound.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "语音播报开关");
            // Saves the voice switch state with the current interval; the interval row is shown
            // only while the switch is on.
            settingViewModel.setSugarVoicePlayerTip((binding.switchAutoSound.isChecked() ? Setting.ENABLED : Setting.DISABLED), autoSpeakIntervalMinute);
            binding.constraintlayoutAutoSpeakInterval.setVisibility(binding.switchAutoSound.isChecked() ? View.VISIBLE : View.GONE);
        });

        if(PreferenceSource.getNeedShowBC()){
            binding.labelTipBackgroundWay.setText("安耐糖后台运行时");
        }
    }

    /**
     * Splits minutes into hours and leftover minutes. For example, 90 gives 1 with the hour suffix
     * followed by 30 with the minute suffix; 120 gives only the hour part; 45 gives 45 with the
     * minute suffix. Any value below 60, including 0 or a negative number, goes through the else
     * branch unchanged.
     */
    public final String formatInterval(int minute) {
        StringBuilder sBuffer = new StringBuilder();
        int hour = minute / 60;
        if (hour > 0) {
            sBuffer.append(hour + getString(R.string.hour2));
            int minu = minute % 60;
            if (minu > 0) sBuffer.append(minu + getString(R.string.minute_per_time));
        } else {
            sBuffer.append(minute + getString(R.string.minute_per_time));
        }
        return sBuffer.toString();
    }

    public final void initViewModel() {
        // This must run before any listener or resume path uses settingViewModel; onCreate calls
        // it right after super.onCreate.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.getUrl().observe(this, ret -> {
            // A successful URL result opens the web page with the returned title; a failure shows
            // the result's message.
            if (ret.success) {
                CGMWebViewActivity.start(this, ret.data.Url, ret.data.Title);
            } else {
                showMessage(ret.msg);
            }
        });
        // Fires each time the setting is delivered, including after every getSetting call from
        // checkSystemSetting, so the controls below are rebuilt on each resume and after returning
        // from the system settings.
        settingViewModel.getUserSetting().observe(this, setting -> {
            if (setting != null) {
                this.setting = setting;
                // When either alarm threshold is 0, the limit values are saved as alarm criteria;
                // the labels below still read the thresholds from this same object.
                if (setting.alarm_hyperglycemia_mm == 0 || setting.alarm_hypoglycemia_mm == 0) {
                    settingViewModel.saveAlarmCriteria(setting.limit_hypoglycemia_mm, setting.limit_hyperglycemia_mm);
                }

                // The listeners are detached while the loaded states are applied, so applying
                // them saves nothing; they are attached again below.
                this.soundSwitch.setOnCheckedChangeListener(null);
                this.vibrationSwitch.setOnCheckedChangeListener(null);
                this.notificationSwitch.setOnCheckedChangeListener(null);
                this.backgroundSoundSwitch.setOnCheckedChangeListener(null);
                this.backgroundVibrationSwitch.setOnCheckedChangeListener(null);
                this.backgroundNotificationSwitch.setOnCheckedChangeListener(null);
                this.soundSwitch.setChecked(setting.isSoundEnabled());
                this.vibrationSwitch.setChecked(setting.isVibrationEnabled());
                //通知通道未开启时，通知开关显示为关闭
                if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
                    // With the CGM channel off, the switch shows off whatever the saved value is;
                    // because the listeners are detached, false is not written back.
                    this.notificationSwitch.setChecked(false);
                } else {
                    this.notificationSwitch.setChecked(setting.isNotificationEnabled());
                }
                this.backgroundSoundSwitch.setChecked(setting.isBackgroundSoundEnabled());
                this.backgroundVibrationSwitch.setChecked(setting.isBackgroundVibrationEnabled());
                // The same channel check decides the background notification switch.
                if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
                    this.backgroundNotificationSwitch.setChecked(false);
                } else {
                    this.backgroundNotificationSwitch.setChecked(setting.isBackgroundNotificationEnabled());
                }
                // Runs after all six states are applied; the warning uses the closed text, while
                // the listeners use the disabled text.
                if (
                        (!vibrationSwitch.isChecked()
                        && !soundSwitch.isChecked()
                        && !notificationSwitch.isChecked()
                        && !backgroundVibrationSwitch.isChecked()
                        && !backgroundSoundSwitch.isChecked()
                        && !backgroundNotificationSwitch.isChecked())) {
                    CommonDialog.showDialog(getString(R.string.tip_all_notification_closed_title),
                            getString(R.string.tip_all_notification_closed),
                            false,null);
                }

                // The listeners are reattached only after every state is set, so later user taps
                // save again.
                this.soundSwitch.setOnCheckedChangeListener(foregroundSwitchListener);
                this.vibrationSwitch.setOnCheckedChangeListener(foregroundSwitchListener);
                this.notificationSwitch.setOnCheckedChangeListener(foregroundSwitchListener);

                this.backgroundSoundSwitch.setOnCheckedChangeListener(backgroundSwitchListener);
                this.backgroundVibrationSwitch.setOnCheckedChangeListener(backgroundSwitchListener);
                this.backgroundNotificationSwitch.setOnCheckedChangeListener(backgroundSwitchListener);

                //免打扰开关
                binding.switchDisturb.setChecked(setting.notDisturbState == Setting.ENABLED);
                // The detail visibility follows the loaded do-not-disturb state, just as it
                // follows the switch in initView.
                binding.layoutDisturbDetail.setVisibility((setting.notDisturbState==Setting.ENABLED) ? View.VISIBLE : View.GONE);
                //免打扰时段
                binding.textviewDisturbTimeValue.setText(setting.notDisturbConfig);
                //低血糖
                if (setting.unit == 1) {
                    // Unit 1 shows alarm_hypoglycemia_mm as whole mg/dL. Other units show
                    // alarm_hypoglycemia_mm with mmol/L. The label reads "<value unit,
                    // interval/wait text", or the closed string when the state is not 1.
                    binding.labelLowTipValue.setText(setting.hypoglycemiaNotificationState == Setting.ENABLED ? ("<" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hypoglycemia_mm, 18.0F).floatValue()) + "mg/dL，" + DateUtil.minuteFormat(this, setting.hypoglycemiaNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                } else {
                    binding.labelLowTipValue.setText(setting.hypoglycemiaNotificationState == Setting.ENABLED ? ("<" + setting.alarm_hypoglycemia_mm + "mmol/L，" + DateUtil.minuteFormat(this, setting.hypoglycemiaNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                }
                //高血糖
                if (setting.unit == 1) {
                    // The high label mirrors the low one, with ">" and the hyperglycemia fields;
                    // for example, 10.0 mmol/L in unit 1 becomes 10.0 × 18 = 180 before it goes to
                    // Tool.getIntegerNumber.
                    binding.labelHighTipValue.setText(setting.hyperglycemiaNotificationState == Setting.ENABLED ? (">" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hyperglycemia_mm, 18.0F).floatValue()) + "mg/dL，" + DateUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                } else {
                    binding.labelHighTipValue.setText(setting.hyperglycemiaNotificationState == Setting.ENABLED ? (">" + setting.alarm_hyperglycemia_mm + "mmol/L，" + DateUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                }
                //血糖快速上升
                binding.textviewRiseRapidly.setText(setting.rapidRiseNotificationState == Setting.ENABLED ? (DateUtil.minuteFormat(this, setting.rapidRiseNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                //血糖快速下降
                binding.textviewDropRapidly.setText(setting.rapidFallNotificationState == Setting.ENABLED ? (DateUtil.minuteFormat(this, setting.rapidFallNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                //蓝牙断开
                binding.labelBleValue.setText(setting.bluetoothNotificationState == Setting.ENABLED ? (DateUtil.minuteFormat(this, setting.bluetoothConfig) + "后，" + DateUtil.minuteFormat(this, setting.bluetoothNotificationMinute) + "/" + getString(R.string.wait_again)) : getString(R.string.closed));
                //免打扰日期
                if (!TextUtils.isEmpty(setting.notDisturbDays)) {
                    // Days are matched by digit, from 0 for Sunday to 6 for Saturday, the same
                    // digits pushDisturbArgs writes; an empty or null string leaves the current
                    // selections as they are.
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
                //语音播报开关
                binding.switchAutoSound.setChecked((setting.AutoVoicePlayConfig == Setting.ENABLED));
                //语音播报内容
                if (!TextUtils.isEmpty(setting.AutoVoicePlayContent)) {
                    // A code other than 1 to 4 leaves the label's existing text in place.
                    switch (setting.AutoVoicePlayContent) {
                        case "1":
                            binding.textviewAutoSpeakContentValue.setText(R.string.blood_glucose);
                            break;
                        case "2":
                            binding.textviewAutoSpeakContentValue.setText(R.string.time_and_bg);
                            break;
                        case "3":
                            binding.textviewAutoSpeakContentValue.setText(R.string.bg_and_trend);
                            break;
                        case "4":
                            binding.textviewAutoSpeakContentValue.setText(R.string.time_and_bg_and_trend);
                            break;
                    }
                }
                //语音播放时间
                if (setting.AutoVoicePlayNotificationMinute == 0) setting.AutoVoicePlayNotificationMinute = Setting.DEFAULT_TIP_MINUTE;
                // The 0 check just above changes this setting object itself, so the label and the
                // field never start from a 0 interval.
                binding.textviewAutoSpeakIntervalValue.setText(formatInterval(setting.AutoVoicePlayNotificationMinute));
                autoSpeakIntervalMinute = setting.AutoVoicePlayNotificationMinute;
                // The interval row is visible only while voice broadcast is enabled, matching the
                // switch handler in initView.
                binding.constraintlayoutAutoSpeakInterval.setVisibility((setting.AutoVoicePlayConfig==Setting.ENABLED) ? View.VISIBLE : View.GONE);

            }
        });
        // Called once per creation, after both observers are registered.
        settingViewModel.preloadUrl();
    }

    //保存免打扰设置
    public final void pushDisturbArgs() {
        //设置提醒日期
        StringBuilder days = new StringBuilder();
        // Joins the selected day digits with commas in Sunday-to-Saturday order. For example,
        // Sunday, Tuesday and Saturday give "0,2,6", and no selection gives an empty string. A
        // comma is added only when the builder already holds a digit, so the string never starts
        // with one.
        if (binding.textviewSunday.isSelected()) days.append("0");
        if (binding.textviewMonday.isSelected()) { if (days.length() > 0) days.append(","); days.append("1"); }
        if (binding.textviewTuesday.isSelected()) { if (days.length() > 0) days.append(","); days.append("2"); }
        if (binding.textviewWednesday.isSelected()) { if (days.length() > 0) days.append(","); days.append("3"); }
        if (binding.textviewThursday.isSelected()) { if (days.length() > 0) days.append(","); days.append("4"); }
        if (binding.textviewFriday.isSelected()) { if (days.length() > 0) days.append(","); days.append("5"); }
        if (binding.textviewSaturday.isSelected()) { if (days.length() > 0) days.append(","); days.append("6"); }
        // The whole do-not-disturb state is saved in one call: the switch as ENABLED or DISABLED,
        // the hours text as displayed, and the days string.
        settingViewModel.setDisturbArgs(binding.switchDisturb.isChecked()?Setting.ENABLED:Setting.DISABLED, binding.textviewDisturbTimeValue.getText().toString(), days.toString());
    }

    @Override
    public int getTitleId() {
        return R.string.title_notification_setting;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Runs after super.setToolbar so this color replaces the one the base class sets.
        getToolbar().setBackgroundColor(Color.parseColor("#F7F8FA"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);

        // Runs after super.onCreate, so settingViewModel exists before onResume asks it for the
        // setting.
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page event that trackedResume begins.
        TrackingUtil.onPageEnd(this, "提醒方式页");
    }

    //经 SystemClickAspect 与 SingleClickAspect 切面执行
    @Override
    public void onResume() {
        try {
            // The resume body is not called directly. NotificationSettingActivity$AjcClosure3
            // carries (activity, join point) to SystemClickAspect, whose advice may run
            // singleClickResume, which in turn wraps trackedResume for SingleClickAspect.
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new NotificationSettingActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown along the aspect chain is rethrown as the same object.
            throw sneakyThrow(thrown);
        }
    }

    public final void checkSystemSetting() {
        // With the CGM channel off, the foreground notification switch is disabled and a tappable
        // hint opens the system settings with request code 1. With the channel on, the switch is
        // enabled and the hint is hidden.
        if (!NotificationTool.getInstance().isChannelEnabled(this, "CGM")) {
            this.notificationSwitch.setEnabled(false);
            String tip = getString(R.string.enable_notification);
            enableNotificationText.setVisibility(View.VISIBLE);
            // Colors the last three characters of the hint, so the enable_notification string must
            // be at least three characters long.
            enableNotificationText.setText(TextUtil.getTextWithColor(tip, ContextCompat.getColor(this, R.color.bg_normal),
                tip.length() - 3 , tip.length()));
            enableNotificationText.setOnClickListener(v -> enableNotificationSetting(this, 1));
        } else {
            this.notificationSwitch.setEnabled(true);
            enableNotificationText.setVisibility(View.GONE);
        }
        // Every check ends by requesting the setting, so the observer refreshes all controls
        // against the current channel state.
        settingViewModel.getSetting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one the hint passes, so coming back from the system settings
        // rechecks the channel and reloads the setting.
        if (requestCode == 1) {
            checkSystemSetting();
        }
    }

    /**
     * 打开通知栏设置
     */
    public void enableNotificationSetting(Activity activity, int requestCode) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // Started for a result so that onActivityResult receives the same requestCode.
        activity.startActivityForResult(intent,requestCode);
    }

    //不声明受检异常而抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original object is thrown and the method
        // never returns.
        throw (T) thrown;
    }

    private void callSuperOnResume() {
        // Only trackedResume calls this helper; calling this.onResume instead would enter the
        // aspect chain again rather than reach Activity.onResume.
        super.onResume();
    }

}
