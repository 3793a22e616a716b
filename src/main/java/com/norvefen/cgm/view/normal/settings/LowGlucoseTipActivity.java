/*
 * Edits the low-glucose alert: the on/off switch, the repeat interval, the threshold and the
 * ringtone. It reads the user setting from SettingViewModel's LiveData and writes each change back
 * through the view model. onCreate registers the observer, which redraws every label and caches
 * the setting and interval in fields that the dialogs and saveLowGlucoseTip read later. onResume
 * passes through SystemClickAspect and then, via handleSingleClick, through SingleClickAspect to
 * trackOnResume. A tap on the ringtone row passes through SystemClickAspect alone to
 * startRingtone.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityLowGlucoseTipBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.setting_dialog.GlucoseTargetDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LowGlucoseTipActivity extends ToolbarActivity implements View.OnClickListener  {
    /**
     * Static descriptors built once by ajc$preClinit; onResume and onClick pair them with the
     * instance on each call.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ActivityLowGlucoseTipBinding binding;
    public SettingViewModel settingViewModel;

    /**
     * Interval in minutes that is on screen; set by the observer and by the interval dialog, and
     * sent with every save.
     */
    public int intervalMinutes;

    /**
     * Last setting from the observer; null until the first emission, and read for both thresholds
     * by showGlucoseTargetDialog.
     */
    public Setting setting;

    static {
        // Runs during class initialization, so both descriptors are set before any onResume or
        // onClick builds a join point.
        ajc$preClinit();
    }

    /**
     * Last step of the onClick chain; it calls Ringtone.start with TYPE_LOW whatever view was
     * passed, and only the ringtone row uses this activity as its listener.
     */
    public static final void startRingtone(LowGlucoseTipActivity activity, View view, JoinPoint point) {
        Ringtone.start(activity, Ringtone.TYPE_LOW);
    }

    /**
     * Last step of the onResume chain: calls the superclass onResume through the bridge, because a
     * static method cannot use super, and then requests the setting on every resume.
     */
    public static final void trackOnResume(LowGlucoseTipActivity activity, JoinPoint point) {
        activity.super$onResume();
        activity.settingViewModel.getSetting();
    }

    /**
     * Second stage of onResume: the closure built here runs trackOnResume when
     * SingleClickAspect.aroundSingleClick receives it.
     */
    public static final void handleSingleClick(LowGlucoseTipActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new LowGlucoseTipActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Join point metadata for the aspect-wrapped onResume and onClick
    public static void ajc$preClinit() {
        Factory factory = new Factory("LowGlucoseTipActivity.java", LowGlucoseTipActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.LowGlucoseTipActivity", "",
                "", "", "void"), 47);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.LowGlucoseTipActivity",
                "android.view.View", "view", "", "void"), 143);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LowGlucoseTipActivity.class));
    }

    @Override
    public void initView() {
        binding = ActivityLowGlucoseTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewInterval.setOnClickListener(v -> {
            // Opens the picker at the current interval. In the callback intervalMinutes must be
            // set before saveLowGlucoseTip, which reads the field; otherwise the old interval
            // would be saved.
            TimeIntervalDialog.show(getSupportFragmentManager(), intervalMinutes, times -> {
                binding.textviewInterval.setText(formatInterval(times));
                intervalMinutes = times;
                saveLowGlucoseTip();
            });

        });
        // Saves on each tap; saveLowGlucoseTip reads the switch's checked state when the tap is
        // handled and sends it with the current interval.
        binding.switchButton.setOnClickListener(v -> saveLowGlucoseTip());
        binding.textviewRange.setOnClickListener(view -> showGlucoseTargetDialog());
        // The ringtone row uses the activity itself as listener, so its taps go through onClick
        // and the aspect chain.
        binding.textviewRingtoneType.setOnClickListener(this);


        // The tip appears only when the alarm-setting check flag is on and the tip is not yet
        // recorded as shown. Its confirm action opens the threshold dialog, and the flag set
        // afterwards makes the second condition false on later runs.
        if (PreferenceSource.getCheckAlarmSetting() && !PreferenceSource.getShowAlarmSettingTipDialog()) {
            DialogUtil.showChangeSettingTip(this, false, (view) -> {
                showGlucoseTargetDialog();
            });
            PreferenceSource.setShowAlarmSettingTipDialog(true);
        }
    }

    // Runs through SystemClickAspect before startRingtone
    @Override
    public void onClick(View v) {
        try {
            // The join point carries the clicked view as its argument, so the closure can pass it
            // on to startRingtone.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new LowGlucoseTipActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Splits the minutes into whole hours plus a remainder and drops a zero remainder; under an
     * hour only minutes are shown. With the hour2 and minute2 strings as units, 90 gives 1 hour 30
     * minutes, 120 gives 2 hours, 45 gives 45 minutes and 0 gives 0 minutes.
     */
    public final String formatInterval(int minutes) {
        StringBuilder sb = new StringBuilder();
        int hour = minutes / 60;
        if (hour > 0) {
            sb.append(hour).append(getString(R.string.hour2));
            int minute = minutes % 60;
            if (minute > 0) {
                sb.append(minute).append(getString(R.string.minute2));
            }
        } else {
            sb.append(minutes).append(getString(R.string.minute2));
        }
        return sb.toString();
    }

    public final void saveLowGlucoseTip() {
        // Maps the switch to Setting.ENABLED or DISABLED and saves it together with
        // intervalMinutes, so both values are written whenever either one changes.
        int open = binding.switchButton.isChecked() ? Setting.ENABLED : Setting.DISABLED;
        settingViewModel.setLowGlucoseTip(open, intervalMinutes);
    }

    public final void showGlucoseTargetDialog() {
        // Seeds the dialog with the cached low and high thresholds. A value above the high
        // threshold is refused with a message and nothing is saved, while an equal value is
        // accepted. An accepted value updates the label on the UI thread and is saved through
        // saveAlarmCriteria.
        GlucoseTargetDialog.show(getSupportFragmentManager(), getString(R.string.hypoglycemia), setting.alarm_hypoglycemia_mm, setting.alarm_hyperglycemia_mm, (float value) -> {
            if (value > setting.alarm_hyperglycemia_mm) {
                showMessage("低血糖提醒范围不能高于高血糖提醒范围\n当前高血糖提醒范围：" + setting.alarm_hyperglycemia_mm);
            } else {
                runOnUiThread(() -> {
                    binding.textviewRange.setText("<" + value + "mmol/L");
                });
                settingViewModel.saveAlarmCriteria(value, 0);
            }
        });
    }

    public final void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // Each emission caches the setting and then redraws every control. When unit is 1 the
        // stored mmol/L threshold is multiplied by 18 and shown as mg/dL; for example 3.9 becomes
        // 70.2 before Tool.getIntegerNumber formats it.
        settingViewModel.getUserSetting().observe(this, setting -> {
            this.setting = setting;
            binding.switchButton.setChecked(setting.hypoglycemiaNotificationState == Setting.ENABLED);
            if (setting.unit == 1) {
                binding.textviewRange.setText("<" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hypoglycemia_mm, 18.0F).floatValue()) + "mg/dL");
            } else {
                binding.textviewRange.setText("<" + setting.alarm_hypoglycemia_mm + "mmol/L");
            }
            binding.textviewInterval.setText(formatInterval(setting.hypoglycemiaNotificationMinute));
            // Keeps the field in step with the label, so a later save sends the stored interval
            // and not an older one.
            intervalMinutes = setting.hypoglycemiaNotificationMinute;
            // An empty ringing type falls back to ringtone_type_1. Otherwise ResourceUtil looks up
            // the string resource named ringtone_type_ plus the stored type.
            if (TextUtils.isEmpty(setting.HypoglycemicRingingType)) {
                binding.textviewRingtoneType.setText(R.string.ringtone_type_1);
            } else {
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.HypoglycemicRingingType));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered here, after super.onCreate, so it is already active when the
        // first onResume requests the setting.
        initViewModel();
    }

    // Runs through SystemClickAspect, then SingleClickAspect, before trackOnResume
    @Override
    public void onResume() {
        try {
            // Pairs the onResume descriptor with this instance; the closure's run calls
            // handleSingleClick, which starts the SingleClickAspect stage.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new LowGlucoseTipActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.low_glucose_tip;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onResume() {
        // Bridge that lets the static trackOnResume reach the superclass onResume on a given
        // instance.
        super.onResume();
    }
}
