/*
 * Settings screen for the rapid drop tip: an on/off switch, a repeat interval, a ringtone label, a
 * read-only low~high range, and a description with two arrows drawn as icons. Switch and interval
 * edits call saveDropTip, which stores both through SettingViewModel.setDropRapidlyTip. The
 * setting is requested on each resume: onResume goes through SystemClickAspect and
 * DropRapidlyTipResumeClosure to onResumeSingleClick, then through SingleClickAspect and
 * DropRapidlyTipRefreshClosure to refreshSetting. A ringtone label click goes through
 * SystemClickAspect and DropRapidlyTipRingtoneClosure to handleRingtoneClick.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.androidbase.tool.ResourceUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.databinding.ActivityDropRapidlyTipBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.settings.setting_dialog.TimeIntervalDialog;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DropRapidlyTip extends ToolbarActivity implements View.OnClickListener {
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public ActivityDropRapidlyTipBinding viewBinding;
    public SettingViewModel settingViewModel;
    /**
     * Repeat interval in minutes, set by the observer and by the interval dialog. saveDropTip
     * sends it as is.
     */
    public int intervalMinute;

    static {
        initJoinPoints();
    }

    // Click handling run by the click aspect
    public static final void handleRingtoneClick(DropRapidlyTip tip, View view, JoinPoint point) {
        // The ringtone label is the only view given this listener, so the view is not checked.
        Ringtone.start(tip, Ringtone.TYPE_DROP_RAPIDLY);
    }

    // Resume body run by the single click aspect
    public static final void refreshSetting(DropRapidlyTip tip, JoinPoint point) {
        // Static code cannot call super.onResume, so the private superOnResume does it. Android
        // requires that call on every resume, so both aspects have to let their closures run.
        tip.superOnResume();
        // This is the only setting request this screen makes, and it repeats on each resume.
        tip.settingViewModel.getSetting();
    }

    public static final void onResumeSingleClick(DropRapidlyTip tip, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {tip, point};
        // Second layer: it runs inside the SystemClickAspect advice and hands the refresh to
        // SingleClickAspect.
        aspect.aroundSingleClick(new DropRapidlyTipRefreshClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Join points of onResume and onClick for the click aspects
    public static void initJoinPoints() {
        Factory factory = new Factory("DropRapidlyTip.java", DropRapidlyTip.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.DropRapidlyTip", "", "", "",
                "void"), 44);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.DropRapidlyTip",
                "android.view.View", "view", "", "void"), 155);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DropRapidlyTip.class));
    }

    public final void saveDropTip() {
        int state = viewBinding.switchButton.isChecked() ? Setting.ENABLED : Setting.DISABLED;
        settingViewModel.setDropRapidlyTip(state, intervalMinute);
    }
    /**
     * Needs both icons; if either fails to load, the text stays plain. The first and last arrow in
     * the resource get the two icons. With only one arrow, both spans land on it; with none,
     * indexOf gives -1 and setSpan rejects the range.
     */
    public final SpannableString buildTipText() {
        String content = getString(R.string.glucose_drop_rapidly_tip);
        SpannableString string = new SpannableString(content);
        Drawable d1 = loadScaledDrawable(R.drawable.ic_trend_drop_rapidly_tip);
        Drawable d2 = loadScaledDrawable(R.drawable.ic_trend_drop_rapidly_low_tip);
        if (d1 != null && d2 != null) {
            int start = content.indexOf("↓");
            setImageSpan(string, d1, start, start + 1);
            start = content.lastIndexOf("↓");
            setImageSpan(string, d2, start, start + 1);
        }
        return string;
    }

    public final Drawable loadScaledDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);
        if (drawable != null) {
            // ImageSpan draws with the drawable's bounds, so they are set to a 14 dp square; at
            // density 2.0 that is 28 px.
            int size = DensityUtil.dip2px(DropRapidlyTip.this, 14.0F);
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    public final void setImageSpan(SpannableString string, Drawable d1, int start, int end) {
        if (d1 == null || string == null) {
            return;
        }
        // ALIGN_BASELINE puts the icon's bottom on the text baseline.
        ImageSpan is1 = new ImageSpan(d1, ImageSpan.ALIGN_BASELINE);
        string.setSpan(is1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding = ActivityDropRapidlyTipBinding.inflate(getLayoutInflater());
        viewBinding.textviewInterval.setOnClickListener(v -> {
            TimeIntervalDialog.show(getSupportFragmentManager(), intervalMinute, minute -> {
                viewBinding.textviewInterval.setText(DateUtil.minuteFormat(this, minute));
                intervalMinute = minute;
                saveDropTip();
            });
        });
        viewBinding.switchButton.setOnClickListener(v -> saveDropTip());
        // Built once here; the description does not change with the setting.
        viewBinding.labelDescribe.setText(buildTipText());
        viewBinding.textviewRingtoneType.setOnClickListener(this);
        setContentView(viewBinding.getRoot());
    }

    public final void initViewModel() {
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // No getSetting call follows here; the data arrives after refreshSetting requests it on
        // resume.
        settingViewModel.getUserSetting().observe(this, setting -> {
            intervalMinute = setting.rapidFallNotificationMinute;
            viewBinding.switchButton.setChecked(setting.rapidFallNotificationState == Setting.ENABLED);
            // Values are joined as they are: 3.9 and 10.0 give 3.9~10.0mmol/L.
            viewBinding.textviewRange.setText(setting.alarm_hypoglycemia_mm + "~" + setting.alarm_hyperglycemia_mm + "mmol/L");
            viewBinding.textviewInterval.setText(DateUtil.minuteFormat(this, setting.rapidFallNotificationMinute));
            // An empty ringing type falls back to ringtone_type_6. Otherwise the string resource
            // named ringtone_type_ plus the value is looked up, so type 2 shows ringtone_type_2.
            if(TextUtils.isEmpty(setting.RapidFallRingingType)) {
                viewBinding.textviewRingtoneType.setText(R.string.ringtone_type_6);
            }else{
                viewBinding.textviewRingtoneType.setText(ResourceUtil.getStringId(this,"ringtone_type_"+setting.RapidFallRingingType));
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            // Same packing as the resume path, with the view added as the second state entry for
            // handleRingtoneClick.
            aspect.aroundSystemClick(new DropRapidlyTipRingtoneClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            // super.onResume is not called here. It happens only inside refreshSetting, at the end
            // of both aspect layers.
            aspect.aroundSystemClick(new DropRapidlyTipResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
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

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
