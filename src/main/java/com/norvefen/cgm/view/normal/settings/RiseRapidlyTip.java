/*
 * Shows and edits the glucose rapid-rise reminder: an on/off switch, a repeat interval in minutes,
 * the alarm range text and the chosen ringtone. onCreate binds SettingViewModel, whose
 * user-setting LiveData fills the views and the interval field. onResume passes through
 * SystemClickAspect and then SingleClickAspect before it calls the base onResume and reloads the
 * settings. Clicking the switch, or picking an interval in TimeIntervalDialog, saves the state and
 * the interval together. The ringtone row opens Ringtone with TYPE_RISE_RAPIDLY.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityRiseRapidlyTipBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 葡萄糖快速上升提醒
 */
public class RiseRapidlyTip extends ToolbarActivity implements View.OnClickListener {
    /**
     * Static join-point descriptions for onResume and onClick, filled once by ajc$preClinit while
     * the class loads.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ActivityRiseRapidlyTipBinding binding;
    public SettingViewModel settingViewModel;

    /**
     * Reminder interval in minutes. The setting observer loads it and the dialog overwrites it,
     * and every save sends it together with the switch state.
     */
    public int interval;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RiseRapidlyTip.java", RiseRapidlyTip.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.RiseRapidlyTip", "", "", "",
                        "void"), 44);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.RiseRapidlyTip",
                        "android.view.View", "view", "", "void"), 133);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RiseRapidlyTip.class);
        context.startActivity(intent);
    }

    // Body of onClick, run through SystemClickAspect
    public static final void openRingtoneSettings(RiseRapidlyTip tip, View view, JoinPoint point) {
        // The view is not checked, because textviewRingtoneType is the only view registered with
        // this listener.
        Ringtone.start(tip, Ringtone.TYPE_RISE_RAPIDLY);
    }

    // Body of onResume, run through SingleClickAspect
    public static final void refreshSetting(RiseRapidlyTip tip, JoinPoint point) {
        // A static method cannot use super, so this call goes through super$onResume; Android
        // requires the base onResume call. The setting reload then follows.
        tip.super$onResume();
        tip.settingViewModel.getSetting();
    }

    // Passes onResume on from SystemClickAspect to SingleClickAspect
    public static final void onResumeRefresh(RiseRapidlyTip tip, JoinPoint point) throws Throwable {
        // The same join point is handed on, so SingleClickAspect sees the onResume execution that
        // SystemClickAspect received.
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {tip, point};
        aspect.aroundSingleClick(new RiseRapidlyTip$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            // If either aspect does not run its closure, neither the base onResume nor the setting
            // reload happens on that resume.
            aspect.aroundSystemClick(new RiseRapidlyTip$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityRiseRapidlyTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog opens with the current interval. Its callback parameter shadows the field, so
        // this.interval is needed to store the picked value before saving.
        binding.textviewInterval.setOnClickListener(v -> {
            TimeIntervalDialog.show(getSupportFragmentManager(), interval, interval -> {
                binding.textviewInterval.setText(DateUtil.minuteFormat(this, interval));
                this.interval = interval;
                saveRiseRapidlyTip();
            });
        });
        // Saves on every click, using the switch's checked state at that moment and the current
        // interval.
        binding.switchButton.setOnClickListener(v -> saveRiseRapidlyTip());
        binding.labelDescribe.setText(buildTipText());
        binding.textviewRingtoneType.setOnClickListener(this);
    }

    public final SpannableString buildTipText(){
        String tipText = getString(R.string.glucose_rise_rapidly_tip);
        SpannableString spannableString = new SpannableString(tipText);
        // If the drawable cannot be loaded, the text is returned without an icon.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_trend_rise_rapidly_tip);
        if (drawable != null) {
            int iconSize = DensityUtil.dip2px(this, 14);
            // The span covers only the one "↑" character, which is then drawn as a 14 dp square
            // icon on the baseline.
            int index = tipText.indexOf("↑");
            final ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // ImageSpan sizes the image from the drawable's bounds, so they must be set before the
            // text is drawn.
            drawable.setBounds(0, 0, iconSize, iconSize);
            spannableString.setSpan(span, index, index + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public final void saveRiseRapidlyTip() {
        // Converts the switch into the Setting.ENABLED or Setting.DISABLED code that the view
        // model stores.
        int state = binding.switchButton.isChecked() ? Setting.ENABLED : Setting.DISABLED;
        settingViewModel.setRiseRapidlyTip(state, interval);
    }

    public final void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.getUserSetting().observe(this, setting -> {
            // Keeping the loaded interval means a later switch click saves this value rather than
            // the field's default of 0.
            this.interval = setting.rapidRiseNotificationMinute;
            binding.switchButton.setChecked(setting.rapidRiseNotificationState == Setting.ENABLED);
            // For example, limits of 3.9 and 10.0 are shown as "3.9~10.0mmol/L".
            binding.textviewRange.setText(setting.alarm_hypoglycemia_mm + "~" + setting.alarm_hyperglycemia_mm + "mmol/L");
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.rapidRiseNotificationMinute));
            // An empty or null ring type shows ringtone_type_5. Otherwise a stored "3" builds the
            // name "ringtone_type_3" for ResourceUtil.getStringId.
            if (TextUtils.isEmpty(setting.RapidRiseRingingType)) {
                binding.textviewRingtoneType.setText(R.string.ringtone_type_5);
            }else {
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.RapidRiseRingingType));
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            // Same route as onResume, but with the view added to the join point and the closure
            // state for openRingtoneSettings.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, v, point};
            aspect.aroundSystemClick(new RiseRapidlyTip$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer registered here writes to binding.
        initViewModel();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.rise_rapidly_tip;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static refreshSetting a way to reach the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
