/*
 * Shows and edits the low-glucose alert settings: the sound switch, the repeat interval, the alert
 * threshold and the ringtone. initViewModel observes the user Setting, fills the switch and the
 * three labels from it, and caches the Setting and the interval minutes that the dialogs and
 * saveLowGlucoseTip later read. Edits go back through SettingViewModel: the switch and the
 * interval through setLowGlucoseTip, and the threshold through saveAlarmCriteria after a check
 * against the high limit. onResume and the ringtone click do not run their work directly. Each
 * builds a join point and a closure and hands them to SystemClickAspect, and the resume path nests
 * a SingleClickAspect stage before super.onResume and the settings reload.
 */
package com.norvefen.cgm.view.care.settings;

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
import com.norvefen.cgm.databinding.ActivityLowGlucoseTipCareBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.settings.setting_dialog.GlucoseTargetCareDialog;
import com.norvefen.cgm.view.care.settings.setting_dialog.TimeIntervalCareDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 低血糖提醒
 */
public class LowGlucoseTipCareActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Static join point descriptors, set once by initJoinPoints in the static initializer so they
     * exist before onResume or onClick builds a join point from them.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public ActivityLowGlucoseTipCareBinding binding;
    public SettingViewModel settingViewModel;
    /**
     * Last Setting delivered by the user-setting observer; the threshold dialog reads both alarm
     * limits from it.
     */
    public Setting setting;
    /**
     * Repeat interval in minutes, seeded from the Setting and overwritten by the interval dialog;
     * saveLowGlucoseTip sends it together with the switch state.
     */
    public int intervalMinutes;

    static {
        initJoinPoints();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,LowGlucoseTipCareActivity.class));
    }

    /**
     * Innermost step of the ringtone click: opens the ringtone screen with RingtoneCare.TYPE_LOW,
     * so the choice made there is saved for the low alarm type.
     */
    public static final void openRingtoneSettings(LowGlucoseTipCareActivity activity, View view, JoinPoint point) {
        RingtoneCare.start(activity, RingtoneCare.TYPE_LOW);
    }

    /**
     * Innermost step of onResume: runs the framework onResume through callSuperOnResume, then asks
     * the view model to reload the Setting so the observer repopulates the views on every return
     * to this screen.
     */
    public static final void onResumeRefresh(LowGlucoseTipCareActivity activity, JoinPoint point) {
        activity.callSuperOnResume();
        activity.settingViewModel.getSetting();
    }

    /**
     * Middle stage of onResume, reached from the system click aspect's closure: it wraps
     * onResumeRefresh in Closure1 and hands it to SingleClickAspect, so super.onResume and the
     * reload happen only if that aspect proceeds.
     */
    public static final void onResumeSingleClick(LowGlucoseTipCareActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new LowGlucoseTipCareActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Join point descriptors used by the click aspects
    public static void initJoinPoints() {
        Factory factory = new Factory("LowGlucoseTipCareActivity.java", LowGlucoseTipCareActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.LowGlucoseTipCareActivity",
                "", "", "", "void"), 39);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.LowGlucoseTipCareActivity",
                "android.view.View", "view", "", "void"), 138);
    }

    /**
     * Builds a duration label from whole minutes: 90 gives "1" + hour2 + "30" + minute2, 120 gives
     * only the hour part because a zero remainder is dropped, and 45 or 0 take the minutes-only
     * branch.
     */
    public final String formatMinutes(int minutes) {
        StringBuilder sb = new StringBuilder();
        int hour = minutes / 60;
        if (hour > 0) {
            sb.append(hour + getString(R.string.hour2));
            int minute = minutes % 60;
            if (minute > 0) {
                sb.append(minute + getString(R.string.minute2));
            }
        } else {
            sb.append(minutes + getString(R.string.minute2));
        }
        return sb.toString();
    }

    public final void saveLowGlucoseTip() {
        // A checked switch maps to 1 and an unchecked one to 0; it is saved together with the
        // cached intervalMinutes, so both values are written whenever either one changes.
        int state = binding.switchSound.isChecked() ? 1 : 0;
        settingViewModel.setLowGlucoseTip(state,intervalMinutes);
    }

    public final void showHypoglycemiaTargetDialog(){
        // Opens the threshold picker seeded with the current low and high limits. The callback
        // rejects a value above the high limit, while an equal value is accepted. Otherwise it
        // updates the range label and saves the new low limit.
        GlucoseTargetCareDialog.show(getSupportFragmentManager(), getString(R.string.hypoglycemia), setting.alarm_hypoglycemia_mm, setting.alarm_hyperglycemia_mm, value->{
            if(value>setting.alarm_hyperglycemia_mm){
                // Nothing is saved on this path; the message shows the current high limit.
                showMessage("低血糖提醒范围不能高于高血糖提醒范围\n当前高血糖提醒范围："+setting.alarm_hyperglycemia_mm);
                return;
            }
            // The label change runs on the UI thread and always uses the mmol/L suffix, while the
            // save below runs on the callback's own thread.
            runOnUiThread(()->{
                binding.textviewRange.setText("<"+value+"mmol/L");
            });
            settingViewModel.saveAlarmCriteria(value,0);
        });
    }

    @Override
    public void initView() {
        // The layout is inflated before any listener is attached, because every listener and the
        // observer write through binding.
        binding = ActivityLowGlucoseTipCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textviewInterval.setOnClickListener(v->{
            // The picker starts at the cached interval. On a pick it sets the label, then the
            // cache, then the stored setting, and the cache must be updated before
            // saveLowGlucoseTip reads it.
            TimeIntervalCareDialog.show(getSupportFragmentManager(), intervalMinutes, minutes->{
                binding.textviewInterval.setText(formatMinutes(minutes));
                intervalMinutes = minutes;
                saveLowGlucoseTip();
            });
        });
        // A click on the switch saves its new checked state at once, together with the current
        // interval.
        binding.switchSound.setOnClickListener(v->{
            saveLowGlucoseTip();
        });
        binding.textviewRange.setOnClickListener(v->{
            showHypoglycemiaTargetDialog();
        });
        // Only the ringtone label uses the activity as its listener, so onClick always leads to
        // the ringtone screen.
        binding.textviewRingtoneType.setOnClickListener(this);

        // Shows the change-settings tip just once: it appears only when the alarm-setting check
        // flag is on and the tip has not been shown yet. The shown flag is stored right after the
        // dialog opens, not when it closes, and the dialog's action opens the threshold picker.
        if(PreferenceSource.getCheckAlarmSetting() && !PreferenceSource.getShowAlarmSettingTipDialog()) {
            DialogUtil.showChangeSettingTip(this, true, v -> {
                showHypoglycemiaTargetDialog();
            });
            PreferenceSource.setShowAlarmSettingTipDialog(true);
        }
    }

    public final void initViewModel() {
        // Each emission overwrites the cached Setting and interval and rewrites the switch and the
        // three labels, so values changed elsewhere show up here.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.getUserSetting().observe(this, setting->{
            this.setting = setting;
            //低血糖通知开关
            binding.switchSound.setChecked(setting.hypoglycemiaNotificationState == Setting.ENABLED);
            // Unit 1 shows mg/dL: the mmol/L limit is multiplied by 18, so 3.9 gives 70.2, which
            // Tool.getIntegerNumber turns into a whole-number text. Any other unit shows the
            // stored mmol/L value.
            if(setting.unit == 1) {
                binding.textviewRange.setText("<"+Tool.getIntegerNumber(Tool.multiply(setting.alarm_hypoglycemia_mm, 18.0F).floatValue())+"mg/dL");
            }else{
                binding.textviewRange.setText("<"+setting.alarm_hypoglycemia_mm+"mmol/L");
            }
            //低血糖警报间隔时间
            binding.textviewInterval.setText(formatMinutes(setting.hypoglycemiaNotificationMinute));
            intervalMinutes = setting.hypoglycemiaNotificationMinute;

            //铃声
            if(TextUtils.isEmpty(setting.HypoglycemicRingingType)){
                binding.textviewRingtoneType.setText(R.string.ringtone_type_1);
            }else {
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(LowGlucoseTipCareActivity.this, "ringtone_type_" + setting.HypoglycemicRingingType));
            }
        });
    }

    // Routed through the system click aspect before opening the ringtone screen
    @Override
    public void onClick(View v) {
        try {
            // Builds a runtime join point from the static onClick descriptor, then lets
            // SystemClickAspect decide whether Closure5, and with it openRingtoneSettings, runs.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new LowGlucoseTipCareActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect leave through rethrow unchanged, because onClick
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    // Routed through the system and single click aspects before refreshing the settings
    @Override
    public void onResume() {
        try {
            // onResume goes through SystemClickAspect with Closure3, which then goes through
            // SingleClickAspect with Closure1, so super.onResume is called only from
            // onResumeRefresh at the end of that chain.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new LowGlucoseTipCareActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is wired after super.onCreate. The observer writes into binding, so
        // binding must already be inflated by initView when a Setting arrives.
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this,R.color.window_background);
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

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so a checked throwable passes
        // through without a throws clause. The RuntimeException return type only lets callers
        // write throw rethrow(...); the method itself always throws.
        throw (T) thrown;
    }

    /**
     * Gives the static onResumeRefresh a way to reach the superclass onResume, which a static
     * method cannot call directly.
     */
    private void callSuperOnResume() {
        super.onResume();
    }
}
