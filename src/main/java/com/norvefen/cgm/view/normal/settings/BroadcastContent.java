/*
 * Settings screen where one of four voice playback content types, the strings "1" to "4", is
 * picked and kept in voiceContentType. The setting observer loads it from AutoVoicePlayContent. A
 * click on a type row goes from onClick through SystemClickAspect and BroadcastContentClickClosure
 * to handleTypeClick, which stores the type, updates the check images, asks the view model to
 * speak it and saves it. The static initializer builds clickJoinPoint before any click.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBroadcastContentBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.BroadcastContentViweModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BroadcastContent extends ToolbarActivity implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public ActivityBroadcastContentBinding viewBinding;
    public BroadcastContentViweModel viewModel;
    /**
     * Stays "4" until the setting observer supplies the stored value. Only "1" to "4" are
     * recognized by handleTypeClick and updateTypeImages.
     */
    public String voiceContentType = "4";

    static {
        // Runs once at class load, so clickJoinPoint is set before onClick builds a join point
        // from it.
        initJoinPoints();
    }

    // Join point of onClick for the click aspect
    public static void initJoinPoints() {
        Factory factory = new Factory("BroadcastContent.java", BroadcastContent.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.BroadcastContent",
                "android.view.View", "view", "", "void"), 106);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BroadcastContent.class));
    }

    @Override
    public void initView() {
        super.initView();
        viewBinding = ActivityBroadcastContentBinding.inflate(getLayoutInflater());
        viewBinding.textviewType1.setOnClickListener(this);
        viewBinding.textviewType2.setOnClickListener(this);
        viewBinding.textviewType3.setOnClickListener(this);
        viewBinding.textviewType4.setOnClickListener(this);
        setContentView(viewBinding.getRoot());
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BroadcastContentViweModel.class);
        // Each delivered setting overwrites any type picked on screen and redraws the images.
        viewModel.getUserSetting().observe(this, setting -> {
            voiceContentType = setting.AutoVoicePlayContent;
            updateTypeImages();
        });
        viewModel.getSetting();
    }

    // Click handling run by the click aspect
    public static final void handleTypeClick(BroadcastContent content, View view, JoinPoint point) {
        // An id outside the four rows keeps the current type but still redraws, speaks and saves
        // it.
        switch (view.getId()) {
            case R.id.textview_type_1:
                content.voiceContentType = "1";
                break;
            case R.id.textview_type_2:
                content.voiceContentType = "2";
                break;
            case R.id.textview_type_3:
                content.voiceContentType = "3";
                break;
            case R.id.textview_type_4:
                content.voiceContentType = "4";
                break;
            default:
                break;
        }
        // Redraw comes before speak and save, so the check mark already shows the new type while
        // they run.
        content.updateTypeImages();
        content.viewModel.speak(content.voiceContentType);
        content.viewModel.save(content.voiceContentType);
    }

    @Override
    public void onClick(View view) {
        try {
            // Packs this activity, the view and the join point into the closure's state. The
            // aspect decides whether the closure runs, and only its run reaches handleTypeClick.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new BroadcastContentClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the aspect leave onClick, which cannot declare them,
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    public final void updateTypeImages() {
        // TextUtils.isEmpty also covers null, so a null type never reaches the string switch. An
        // empty or null type leaves the images as they were.
        if (!TextUtils.isEmpty(voiceContentType)) {
            // All four images are hidden first, so at most one is visible; a value other than "1"
            // to "4" leaves all hidden.
            viewBinding.imageviewType1.setVisibility(View.GONE);
            viewBinding.imageviewType2.setVisibility(View.GONE);
            viewBinding.imageviewType3.setVisibility(View.GONE);
            viewBinding.imageviewType4.setVisibility(View.GONE);
            switch (voiceContentType) {
                case "1":
                    viewBinding.imageviewType1.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewBinding.imageviewType2.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    viewBinding.imageviewType3.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    viewBinding.imageviewType4.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public int getTitleId() {
        return R.string.voice_player_content;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and at the call site T is inferred as RuntimeException, so
        // the original throwable is thrown unchanged with no throws clause.
        throw (T) thrown;
    }
}
