/*
 * Settings screen for the high-glucose alert: an on/off switch, a repeat interval, a threshold and
 * a ringtone. onCreate calls initViewModel, whose observer fills every row and caches the latest
 * Setting and interval, while the listeners set in initView write changes back through
 * SettingViewModel. onResume runs inside SystemClickAspect and then SingleClickAspect before
 * resumeAndRefresh calls the platform resume and requests the settings again. A tap on the
 * ringtone row goes through SystemClickAspect before opening the ringtone picker for the
 * high-glucose type. The threshold dialog reads the cached setting, so it depends on the observer
 * having delivered at least once.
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
import com.norvefen.cgm.databinding.ActivityHighGlucoseTipBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.setting_dialog.GlucoseTargetDialog;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HighGlucoseTipActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * Static join-point descriptors, built once in ajc$preClinit and reused on every onResume and
     * onClick call to build that call's runtime JoinPoint.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;

    public ActivityHighGlucoseTipBinding binding;

    /**
     * Current repeat interval in minutes, set from the observed setting and from the interval
     * dialog, and saved together with the switch state.
     */
    public int notificationInterval;
    public SettingViewModel viewModel;
    /**
     * Latest Setting from the observer; it stays null until the first delivery, and the threshold
     * dialog listener dereferences it.
     */
    public Setting setting;

    static {
        // Must run before any onResume or onClick, because both read the static parts assigned
        // there.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HighGlucoseTipActivity.java", HighGlucoseTipActivity.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.HighGlucoseTipActivity", "",
                "", "", "void"), 45);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.HighGlucoseTipActivity",
                "android.view.View", "view", "", "void"), 120);
    }

    /**
     * 启动当前界面
     *
     * @param context 当前上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HighGlucoseTipActivity.class));
    }

    /**
     * Innermost step of a click; the view is ignored because only the ringtone row registers this
     * activity as its click listener.
     */
    public static final void onRingtoneClick(HighGlucoseTipActivity activity, View view, JoinPoint point) {
        Ringtone.start(activity, Ringtone.TYPE_HIGH);
    }

    /**
     * Innermost step of onResume; viewModel must already exist, which holds because onCreate sets
     * it and the lifecycle calls onCreate before onResume.
     */
    public static final void resumeAndRefresh(HighGlucoseTipActivity activity, JoinPoint point) {
        activity.super$onResume();
        activity.viewModel.getSetting();
    }

    // Inner advice of onResume: guards the actual resume with the single-click aspect
    public static final void guardedResume(HighGlucoseTipActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {activity, point};
        // Whether the resume happens at all depends on the single-click aspect calling proceed on
        // this closure, which then reaches resumeAndRefresh.
        aspect.aroundSingleClick(new HighGlucoseTipActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Called after every interval pick and every switch tap, so the switch state and the interval
     * are always saved together.
     */
    public final void saveTipSettings() {
        viewModel.setHighGlucoseTip(binding.switchButton.isChecked() ? Setting.ENABLED : Setting.DISABLED, notificationInterval);
    }

    @Override
    public void initView() {
        binding = ActivityHighGlucoseTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog opens at the current interval; notificationInterval is updated before
        // saveTipSettings so that the save carries the new value.
        binding.textviewInterval.setOnClickListener(v -> TimeIntervalDialog.show(getSupportFragmentManager(), notificationInterval, time -> {
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, time));
            notificationInterval = time;
            saveTipSettings();
        }));
        // A click listener rather than a checked-change listener, so the setChecked call in the
        // observer does not trigger a save.
        binding.switchButton.setOnClickListener(v -> saveTipSettings());
        binding.textviewRange.setOnClickListener(v -> GlucoseTargetDialog.show(getSupportFragmentManager(),
                getString(R.string.hyperglycemia),
                setting.alarm_hypoglycemia_mm,
                setting.alarm_hyperglycemia_mm,
                new GlucoseTargetDialog.CallBack() {

                    private void showRange(float range) {
                        binding.textviewRange.setText(">" + range + "mmol/L");
                    }

                    @Override
                    public void select(float range) {
                        // The comparison is strict: with a low threshold of 3.9, a pick of 3.5
                        // shows the message and saves nothing, while 3.9 itself is accepted.
                        if (range < setting.alarm_hypoglycemia_mm) {
                            showMessage("高血糖提醒范围不能低于低血糖提醒范围\n" + setting.alarm_hypoglycemia_mm);
                        } else {
                            runOnUiThread(() -> showRange(range));
                            viewModel.saveAlarmCriteria(0.0f, range);
                        }
                    }
                }));
        // Ringtone row taps go to onClick and pass through the system-click advice there.
        binding.textviewRingtoneType.setOnClickListener(this);
    }

    public final void initViewModel() {
        // A provider scoped to this activity returns the same SettingViewModel instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // The observer follows the activity lifecycle; each delivery redraws all four rows and
        // replaces the cached setting and interval.
        viewModel.getUserSetting().observe(this, setting -> {
            this.setting = setting;
            binding.switchButton.setChecked(setting.hyperglycemiaNotificationState == Setting.ENABLED);
            // Unit 1 shows the alarm value as whole mg/dL; any other unit shows it in mmol/L.
            if (setting.unit == 1) {
                // Example: a threshold of 10.0 mmol/L times 18.0 gives 180.0, which is passed to
                // Tool.getIntegerNumber and shown with the mg/dL suffix.
                binding.textviewRange.setText(">" + Tool.getIntegerNumber(Tool.multiply(setting.alarm_hyperglycemia_mm, 18.0F).floatValue()) + "mg/dL");
            } else {
                binding.textviewRange.setText(">" + setting.alarm_hyperglycemia_mm + "mmol/L");
            }
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.hyperglycemiaNotificationMinute));
            notificationInterval = setting.hyperglycemiaNotificationMinute;
            // Null or empty falls back to ringtone_type_1; otherwise the stored value picks a
            // resource by name, for example 3 looks up ringtone_type_3.
            if (TextUtils.isEmpty(setting.HyperglycemicRingingType)) {
                binding.textviewRingtoneType.setText(R.string.ringtone_type_1);
            } else
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.HyperglycemicRingingType));
        });
    }

    @Override
    public void onClick(View view) {
        try {
            // This activity is both the executing object and the target, and the clicked view is
            // the single argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.aroundSystemClick(new HighGlucoseTipActivity$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the advice propagates unchanged, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is created here, before resumeAndRefresh uses it during onResume.
        initViewModel();
    }

    @Override
    public void onResume() {
        try {
            // Two advices nest here: SystemClickAspect runs around Closure3, whose guardedResume
            // then applies SingleClickAspect around Closure1.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new HighGlucoseTipActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Colours the toolbar with the window background after the base toolbar setup.
        super.getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.high_glucose_tip;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast disappears at runtime, so the throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Lets the static resumeAndRefresh reach the superclass onResume, because static code cannot
     * call super directly.
     */
    private void super$onResume() {
        super.onResume();
    }
}
