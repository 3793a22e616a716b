/*
 * Shows and edits the rapid-drop notification setting: an on/off switch, a repeat interval in
 * minutes, a ringtone type, and the current low~high range as a read-only label. Setting data
 * arrives only through the getUserSetting observer registered in initViewModel, which fills the
 * views and caches the interval in rapidFallMinute. Switch and interval edits write back through
 * saveDropRapidlyTip using that cached value. onResume and onClick wrap their real work in AspectJ
 * closures handed to SystemClickAspect's around advice, so the base resume, the settings reload
 * and the ringtone preview run only if that advice proceeds.
 */
package com.norvefen.cgm.view.care.settings;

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
import com.norvefen.cgm.databinding.ActivityDropRapidlyTipCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.settings.setting_dialog.TimeIntervalCareDialog;
import com.norvefen.cgm.view.normal.settings.Ringtone;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DropRapidlyTipCare extends ToolbarActivity implements View.OnClickListener {
    /**
     * Describes the execution of onResume; a fresh JoinPoint is built from it on every resume and
     * passed through both advice layers.
     */
    public static final JoinPoint.StaticPart ON_RESUME_PART;
    /**
     * Describes the execution of onClick(View); each click builds its JoinPoint from it together
     * with the clicked view.
     */
    public static final JoinPoint.StaticPart ON_CLICK_PART;

    public ActivityDropRapidlyTipCareBinding binding;

    public SettingViewModel settingViewModel;

    /**
     * Holds 0 until the first setting arrives, then the stored minutes or the last value picked in
     * the interval dialog; every save sends it alongside the switch state.
     */
    public int rapidFallMinute;

    static {
        Factory factory = new Factory("DropRapidlyTipCare.java", DropRapidlyTipCare.class);
        ON_RESUME_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.DropRapidlyTipCare", "", "",
                "", "void"), 45);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.DropRapidlyTipCare",
                "android.view.View", "view", "", "void"), 154);
    }

    /**
     * Handles a ringtone-type click. Calls Ringtone.start with TYPE_DROP_RAPIDLY whichever view was clicked.
     */
    public static final void playRingtone(DropRapidlyTipCare care, View view, JoinPoint point) {
        Ringtone.start(care, Ringtone.TYPE_DROP_RAPIDLY);
    }

    /**
     * Innermost resume step, reached only through ResumeAndRefreshClosure; a static method cannot
     * call super, so it goes through superOnResume. The reload's result is not used here; views
     * change only when the getUserSetting observer fires.
     */
    public static final void resumeAndRefresh(DropRapidlyTipCare care, JoinPoint point) {
        care.superOnResume();
        care.settingViewModel.getSetting();
    }

    /**
     * Middle resume layer: wraps resumeAndRefresh in a closure for SingleClickAspect's around
     * advice, and lets any Throwable escape to onResume's rethrow.
     */
    public static final void guardedResumeAndRefresh(DropRapidlyTipCare care, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {care, point};
        // The state array order must match the indices ResumeAndRefreshClosure casts: activity at
        // 0, join point at 1.
        aspect.aroundSingleClick(new ResumeAndRefreshClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // Each emission overwrites all four views and the cached minutes, so edits the user made
        // before a late emission are replaced by stored values.
        settingViewModel.getUserSetting().observe(this, setting -> {
            rapidFallMinute = setting.rapidFallNotificationMinute;
            // Only Setting.ENABLED shows the switch on; any other state value shows it off.
            binding.switchButton.setChecked(setting.rapidFallNotificationState == Setting.ENABLED);
            //范围
            binding.textviewRange.setText(setting.alarm_hypoglycemia_mm + "~" + setting.alarm_hyperglycemia_mm + "mmol/L");
            //时间间隔
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.rapidFallNotificationMinute));
            //类型
            if (TextUtils.isEmpty(setting.RapidFallRingingType)) {
                // A null or empty type falls back to the ringtone_type_6 label.
                binding.textviewRingtoneType.setText(R.string.ringtone_type_6);
            } else {
                // Looks up the string resource named from the type, so type "3" shows
                // ringtone_type_3.
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.RapidFallRingingType));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityDropRapidlyTipCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog opens at the cached minutes; the pick updates the label and cache before
        // saving, so the save sends the new interval.
        binding.textviewInterval.setOnClickListener(v -> TimeIntervalCareDialog.show(getSupportFragmentManager(), rapidFallMinute, intervalMinutes -> {
            binding.textviewInterval.setText(DateUtil.minuteFormat(this, intervalMinutes));
            this.rapidFallMinute = intervalMinutes;
            saveDropRapidlyTip();
        }));
        // Saves whatever the switch reports as checked at the time of the click, with the cached
        // interval.
        binding.switchButton.setOnClickListener(v -> saveDropRapidlyTip());
        binding.labelDescribe.setText(buildTipText());
        // Only the ringtone label uses this activity as its click listener, so onClick always
        // plays the rapid-drop ringtone.
        binding.textviewRingtoneType.setOnClickListener(this);
    }

    public final void saveDropRapidlyTip() {
        // Sends the switch as 1 or 0 and the interval in minutes.
        settingViewModel.setDropRapidlyTip(binding.switchButton.isChecked() ? 1 : 0, rapidFallMinute);
    }

    /**
     * Expects the tip string to hold the ↓ arrow: the first one becomes the rapid-drop icon and
     * the last the rapid-drop-low icon; with a single arrow both spans land on the same character.
     */
    public final SpannableString buildTipText() {
        String text = getString(R.string.glucose_drop_rapidly_tip);
        SpannableString tipText = new SpannableString(text);
        Drawable rapidlyDrawable = loadScaledDrawable(R.drawable.ic_trend_drop_rapidly);
        Drawable rapidlyLowDrawable = loadScaledDrawable(R.drawable.ic_trend_drop_rapidly_low);
        // If either icon fails to load, neither is applied and the plain text is returned.
        if (rapidlyDrawable != null && rapidlyLowDrawable != null) {
            int firstIndex = text.indexOf("↓");
            applyImageSpan(tipText, rapidlyDrawable, firstIndex, firstIndex + 1);
            int lastIndex = text.lastIndexOf("↓");
            applyImageSpan(tipText, rapidlyLowDrawable, lastIndex, lastIndex + 1);
        }
        return tipText;
    }

    public final Drawable loadScaledDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        if (drawable != null) {
            // Icons are 16dp squares; an ImageSpan draws its drawable at its bounds, so without
            // setBounds it would have zero size.
            int size = DensityUtil.dip2px(this, 16.0F);
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    public final void applyImageSpan(SpannableString tipText, Drawable drawable, int start, int end) {
        if (drawable != null && tipText != null) {
            // Baseline alignment puts the icon's bottom on the text baseline.
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // Exclusive on both ends keeps the span on exactly the one replaced character.
            tipText.setSpan(imageSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public int getTitleId() {
        return R.string.drop_rapidly_tip;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is set up after the base onCreate.
        initViewModel();
    }

    // Runs through the system-click and single-click advice before resuming
    @Override
    public void onResume() {
        try {
            // This activity is both the executing object and the target of the join point.
            JoinPoint joinPoint = Factory.makeJP(ON_RESUME_PART, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Outer resume layer: system-click advice runs GuardedResumeAndRefreshClosure, which
            // adds single-click advice around ResumeAndRefreshClosure.
            aspect.aroundSystemClick(new GuardedResumeAndRefreshClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets a checked Throwable from the advice leave a method that declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Launches the screen with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DropRapidlyTipCare.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_PART, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // Clicks go through the system-click advice only; unlike onResume, there is no
            // single-click layer.
            aspect.aroundSystemClick(new PlayRingtoneClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is erased, so the cast does nothing and the original throwable is thrown unwrapped; the
     * RuntimeException return type only lets callers write throw rethrow(...), it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static resume helper access to the base onResume; calling onResume itself would
     * run the advice chain again.
     */
    private void superOnResume() {
        super.onResume();
    }

}
