/*
 * Screen for the high glucose alert: it loads the user's Setting through SettingViewModel, shows
 * the sound switch, alarm threshold, repeat interval and ringtone name, and saves edits back
 * through the view model. The observer in initViewModel fills the binding and the setting and
 * intervalMinute fields, and the click listeners in initView read those fields. onResume and
 * onClick run their bodies through AspectJ closure classes. The resume path calls the framework
 * onResume and then requests the setting, and the click path opens the ringtone screen.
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
import com.norvefen.cgm.databinding.ActivityHighGlucoseTipCareBinding;
import com.norvefen.cgm.utils.DateUtil;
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
 * 高血糖提醒
 */
public class HighGlucoseTipCareActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Static join point descriptors are built once in the static initializer. Every onResume and
     * onClick call builds its runtime JoinPoint from them.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    public ActivityHighGlucoseTipCareBinding binding;
    /**
     * This holds the last setting the observer delivered and stays null until then. The range
     * listener reads both thresholds from it.
     */
    public Setting setting;
    public SettingViewModel viewModel;
    /**
     * The repeat interval in minutes. The observer seeds it from the setting, the interval dialog
     * replaces it, and every save sends it along with the switch state.
     */
    public int intervalMinute;

    static {
        // Runs first, so both StaticPart fields are set before any onResume or onClick builds a
        // JoinPoint.
        ajc$preClinit();
    }

    // Join point metadata for the advised onResume and onClick
    public static void ajc$preClinit() {
        Factory factory = new Factory("HighGlucoseTipCareActivity.java", HighGlucoseTipCareActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.HighGlucoseTipCareActivity",
                "", "", "", "void"), 38);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.HighGlucoseTipCareActivity",
                "android.view.View", "view", "", "void"), 115);
    }

    /**
     * The view argument is unused. Every click routed through onClick opens the ringtone screen
     * with TYPE_HIGH. Only textviewRingtoneType registers this listener.
     */
    public static final void openRingtoneSettings(HighGlucoseTipCareActivity activity, View view, JoinPoint point) {
        RingtoneCare.start(activity, RingtoneCare.TYPE_HIGH);
    }

    /**
     * Innermost resume step. A static method cannot call super, so it reaches the framework
     * onResume through super$onResume, then calls viewModel.getSetting on every resume. viewModel
     * must already be set, which onCreate does.
     */
    public static final void resumeAndLoadSetting(HighGlucoseTipCareActivity activity, JoinPoint point) {
        activity.super$onResume();
        activity.viewModel.getSetting();
    }

    /**
     * Middle resume step: wraps resumeAndLoadSetting in closure 1 and hands it to the single click
     * advice. It declares Throwable so anything the advice throws passes up to the rethrow in
     * onResume.
     */
    public static final void guardedResume(HighGlucoseTipCareActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new HighGlucoseTipCareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HighGlucoseTipCareActivity.class);
        context.startActivity(intent);
    }

    public final void saveHighGlucoseTip(){
        // The switch maps to 1 when checked and 0 otherwise. Because the switch and the interval
        // dialog both save through this method, each save sends both values together.
        int soundTip = binding.switchSound.isChecked() ? 1 : 0;
        viewModel.setHighGlucoseTip(soundTip, intervalMinute);
    }

    @Override
    public void initView() {
        binding = ActivityHighGlucoseTipCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog opens preset to intervalMinute. On a pick, the code updates the label, then
        // the field, then saves, so the save uses the new minute.
        binding.textviewInterval.setOnClickListener(v -> {
            TimeIntervalCareDialog.show(getSupportFragmentManager(), intervalMinute, minute -> {
                binding.textviewInterval.setText(DateUtil.minuteFormat(this, minute));
                intervalMinute = minute;
                saveHighGlucoseTip();
            });
        });
        // A click listener, not a checked-change listener, so only user taps save. setChecked in
        // the observer does not trigger a save.
        binding.switchSound.setOnClickListener(v -> {
            saveHighGlucoseTip();
        });
        binding.textviewRange.setOnClickListener(v -> {
            GlucoseTargetCareDialog.show(getSupportFragmentManager(),
                    getString(R.string.hyperglycemia),
                    setting.alarm_hypoglycemia_mm,
                    setting.alarm_hyperglycemia_mm,
                    value -> {
                        // Rejects a high threshold below the low one. For example, with a low of
                        // 3.9, a pick of 3.5 shows the message and saves nothing, while an equal
                        // value of 3.9 is accepted.
                        if (value < setting.alarm_hypoglycemia_mm) {
                            showMessage("高血糖提醒范围不能低于低血糖提醒范围\n" + setting.alarm_hypoglycemia_mm);
                        } else {
                            // The label is updated through runOnUiThread, and then the picked
                            // value is saved as the second argument of saveAlarmCriteria.
                            runOnUiThread(() -> binding.textviewRange.setText(">" + value + "mmol/L"));
                            viewModel.saveAlarmCriteria(0f, value);
                        }
                    });
        });
        binding.textviewRingtoneType.setOnClickListener(this);
    }

    public final void initViewModel(){
        // The view model is scoped to this activity, so the observer and the getSetting call on
        // resume share one instance.
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // Runs on each emission while the activity is at least started. It refreshes every control
        // and both fields, which replaces whatever the screen showed before.
        viewModel.getUserSetting().observe(this, setting -> {
            this.setting = setting;
            binding.switchSound.setChecked(setting.hyperglycemiaNotificationState == Setting.ENABLED);
            // Unit 1 shows the alarm value as whole mg/dL. Any other unit shows it in mmol/L.
            if(setting.unit == 1) {
                // Multiplies the stored value by 18 before formatting. A stored 10.0, for example,
                // becomes 180.0 before it is passed to getIntegerNumber.
                binding.textviewRange.setText(">" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hyperglycemia_mm, 18.0F).floatValue()) + "mg/dL");
            } else {
                binding.textviewRange.setText(">" + setting.alarm_hyperglycemia_mm + "mmol/L");
            }
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute));
            intervalMinute = setting.hyperglycemiaNotificationMinute;
            // A null or empty type falls back to ringtone_type_1. Otherwise the string resource is
            // looked up by name, so a stored type of 3 gives ringtone_type_3.
            if(TextUtils.isEmpty(setting.HyperglycemicRingingType)){
                binding.textviewRingtoneType.setText(R.string.ringtone_type_1);
            } else {
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.HyperglycemicRingingType));
            }
        });
    }

    @Override
    public int getTitleId() {
        return R.string.high_glucose_tip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and its observer dereferences binding, so binding must exist
        // before the first emission.
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Recolors the toolbar after the base setup so the base class does not overwrite the
        // color.
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    // Passes through the system click aspect, then the single click aspect, before resuming
    @Override
    public void onResume() {
        // The resume body sits inside closure 3, in state order activity then JoinPoint. It runs
        // only when the advice proceeds into that closure.
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new HighGlucoseTipCareActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw is never reached. It passes any Throwable from
            // the advice up unchanged.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The clicked view goes into both the JoinPoint and state slot 1, in the order closure
            // 5 reads: activity, view, JoinPoint.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new HighGlucoseTipCareActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave without being wrapped or
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static resume step reach ToolbarActivity.onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
