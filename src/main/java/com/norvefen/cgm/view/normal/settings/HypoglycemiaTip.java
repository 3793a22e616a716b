/*
 * Settings screen that shows and changes the ringtone for the severe-hypoglycemia alert. onCreate
 * calls initViewModel, whose observer sets the ringtone label from the user setting. onResume
 * passes through SystemClickAspect and then SingleClickAspect before resumeAndRefresh runs the
 * platform resume and requests the settings again. A tap on the ringtone row goes through
 * SystemClickAspect before opening the ringtone picker for the too-low type.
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
import com.norvefen.cgm.databinding.ActivityHypoglycemiaTipBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HypoglycemiaTip extends ToolbarActivity implements View.OnClickListener {

    /**
     * Built once in ajc$preClinit and shared by every onResume and onClick call to build that
     * call's runtime JoinPoint.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;

    public ActivityHypoglycemiaTipBinding binding;
    /**
     * Set in onCreate and required by resumeAndRefresh during onResume.
     */
    public SettingViewModel viewModel;

    static {
        // Fills the static parts before any lifecycle or click method can read them.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HypoglycemiaTip.java", HypoglycemiaTip.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.HypoglycemiaTip", "", "",
                "", "void"), 40);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.HypoglycemiaTip",
                "android.view.View", "view", "", "void"), 79);
    }

    /**
     * 启动当前界面
     *
     * @param context 当前上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HypoglycemiaTip.class));
    }

    /**
     * The view is ignored because only the ringtone row sends clicks to this activity.
     */
    public static final void onRingtoneClick(HypoglycemiaTip tip, View view, JoinPoint point) {
        Ringtone.start(tip, Ringtone.TYPE_TOO_LOW);
    }

    /**
     * Runs last in the onResume chain, after both advices have let it proceed.
     */
    public static final void resumeAndRefresh(HypoglycemiaTip tip, JoinPoint point) {
        tip.super$onResume();
        tip.viewModel.getSetting();
    }

    // Inner advice of onResume: guards the actual resume with the single-click aspect
    public static final void guardedResume(HypoglycemiaTip tip, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {tip, point};
        // The resume runs only if the single-click aspect calls proceed on this closure.
        aspect.aroundSingleClick(new HypoglycemiaTip$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        // The base initView runs first; this screen's binding is inflated afterwards.
        super.initView();
        binding = ActivityHypoglycemiaTipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewRingtoneType.setOnClickListener(this);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        viewModel.getUserSetting().observe(this, setting -> {
            // Null or empty falls back to ringtone_type_2; otherwise the stored value names the
            // resource, for example 4 looks up ringtone_type_4.
            if (TextUtils.isEmpty(setting.SevereHypoglycemicRingingType)) {
                binding.textviewRingtoneType.setText(R.string.ringtone_type_2);
            } else
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.SevereHypoglycemicRingingType));
        });
    }

    @Override
    public void onClick(View view) {
        try {
            // The screen is both the executing object and the target, and the clicked view is the
            // argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.aroundSystemClick(new HypoglycemiaTip$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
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
            // SystemClickAspect wraps Closure3, whose guardedResume then applies SingleClickAspect
            // around Closure1.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new HypoglycemiaTip$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the advice propagates unchanged, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Colours the toolbar with the window background after the base setup.
        super.getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.severe_hypoglycemia;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast disappears at runtime, so the throwable passes through as it is.
        throw (T) thrown;
    }

    /**
     * Gives the static resumeAndRefresh a way to call the superclass onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
