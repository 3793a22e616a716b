/*
 * Screen for the severe hypoglycemia alert that only shows and opens the ringtone choice. It
 * observes the user's Setting through SettingViewModel to label the ringtone row, and a tap on
 * that row opens the ringtone screen for the too-low type. On resume it calls the framework
 * onResume and then requests the setting. Closure classes carry the activity, view and JoinPoint
 * through the AspectJ advice around onResume and onClick.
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
import com.norvefen.cgm.databinding.ActivityHypoglycemiaTipCareBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.SettingViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 严重低血糖提醒
 */
public class HypoglycemiaTipCareActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * Descriptors built once by the static initializer. Each onResume and onClick call makes its
     * JoinPoint from them.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    public ActivityHypoglycemiaTipCareBinding binding;
    /**
     * Set in onCreate through initViewModel and used on every resume, so onCreate must run first.
     */
    public SettingViewModel viewModel;

    static {
        // Fills both StaticPart fields before any instance method builds a JoinPoint.
        ajc$preClinit();
    }

    // Join point metadata for the advised onResume and onClick
    public static void ajc$preClinit() {
        Factory factory = new Factory("HypoglycemiaTipCareActivity.java", HypoglycemiaTipCareActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.settings.HypoglycemiaTipCareActivity",
                "", "", "", "void"), 36);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.HypoglycemiaTipCareActivity",
                "android.view.View", "view", "", "void"), 81);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, HypoglycemiaTipCareActivity.class);
        context.startActivity(intent);
    }

    /**
     * The view argument is unused. Every click routed through onClick opens the ringtone screen
     * with TYPE_TOO_LOW, whatever view was clicked.
     */
    public static final void openRingtoneSettings(HypoglycemiaTipCareActivity activity, View view, JoinPoint point) {
        RingtoneCare.start(activity, RingtoneCare.TYPE_TOO_LOW);
    }

    /**
     * Innermost resume step: it reaches the framework onResume through super$onResume, which a
     * static method cannot do with super, then requests the setting on every resume.
     */
    public static final void resumeAndLoadSetting(HypoglycemiaTipCareActivity activity, JoinPoint point) {
        activity.super$onResume();
        activity.viewModel.getSetting();
    }

    /**
     * Wraps resumeAndLoadSetting in closure 1 for the single click advice. Throwable is declared
     * so failures from the advice pass up to the rethrow in onResume.
     */
    public static final void guardedResume(HypoglycemiaTipCareActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new HypoglycemiaTipCareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void initView() {
        // Runs the base initView first, then inflates and sets the layout. binding must exist
        // before the observer in initViewModel first emits.
        super.initView();
        binding = ActivityHypoglycemiaTipCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity is the listener, so row taps go through onClick and its advice to
        // openRingtoneSettings.
        binding.textviewRingtoneType.setOnClickListener(this);
    }

    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // Runs on each emission while the activity is at least started, and only updates the
        // ringtone label.
        viewModel.getUserSetting().observe(this, setting -> {
            // A null or empty type falls back to ringtone_type_1. Otherwise the string resource is
            // found by name, so a stored type of 2 gives ringtone_type_2.
            if(TextUtils.isEmpty(setting.SevereHypoglycemicRingingType)){
                binding.textviewRingtoneType.setText(R.string.ringtone_type_1);
            } else {
                binding.textviewRingtoneType.setText(ResourceUtil.getStringId(this, "ringtone_type_" + setting.SevereHypoglycemicRingingType));
            }
        });
    }

    @Override
    public int getTitleId() {
        return R.string.severe_hypoglycemia;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so viewModel is set before onResume requests the setting.
        initViewModel();
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Recolors the toolbar after the base setup so the color stays.
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    // Passes through the system click aspect, then the single click aspect, before resuming
    @Override
    public void onResume() {
        // The resume body sits in closure 3, in state order activity then JoinPoint. It runs only
        // if the advice proceeds into the closure.
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new HypoglycemiaTipCareActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so this throw is never reached. Any Throwable from the
            // advice passes up unchanged.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The view goes into both the JoinPoint and state slot 1, in the order closure 5
            // reads: activity, view, JoinPoint.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new HypoglycemiaTipCareActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave without wrapping or a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static resume step access to ToolbarActivity.onResume.
     */
    private void super$onResume() {
        super.onResume();
    }
}
