/*
 * Lets the user pick one of four voice-broadcast content types, each marked by a check image. The
 * loaded setting sets contentType and the marks. A tap on any of the four rows goes through the
 * system-click aspect into handleClick. handleClick records the type as a string from "1" to "4",
 * refreshes the marks, then calls speak and save on the view model with that type.
 */
package com.norvefen.cgm.view.care.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBroadcastContentCareBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.BroadcastContentViweModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BroadcastContentCare extends ToolbarActivity implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Defaults to "4" until the saved setting arrives. Both handleClick and the observer overwrite
     * it.
     */
    public String contentType = "4";
    public ActivityBroadcastContentCareBinding binding;
    public BroadcastContentViweModel viewModel;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("BroadcastContentCare.java", BroadcastContentCare.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.BroadcastContentCare",
                        "android.view.View", "view", "", "void"), 106);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BroadcastContentCare.class);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.voice_player_content;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityBroadcastContentCareBinding.inflate(getLayoutInflater());
        // All four rows share this activity as their listener, and handleClick tells them apart by
        // view id.
        binding.textviewType1.setOnClickListener(this);
        binding.textviewType2.setOnClickListener(this);
        binding.textviewType3.setOnClickListener(this);
        binding.textviewType4.setOnClickListener(this);

        setContentView(binding.getRoot());
    }

    // Woven: the click is handled through the system-click aspect
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // HandleTypeClickClosure.run reads the activity, view and join point at indexes 0, 1
            // and 2, so this order must stay.
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new HandleTypeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets the original Throwable escape unwrapped, because rethrow never returns
            // normally.
            throw rethrow(throwable);
        }
    }

    /**
     * Reached when the aspect proceeds through HandleTypeClickClosure. An id outside the four rows
     * leaves contentType unchanged, but the marks are still refreshed and the unchanged type is
     * still spoken and saved.
     */
    public static final void handleClick(BroadcastContentCare care, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.textview_type_1:
                care.contentType = "1";
                break;
            case R.id.textview_type_2:
                care.contentType = "2";
                break;
            case R.id.textview_type_3:
                care.contentType = "3";
                break;
            case R.id.textview_type_4:
                care.contentType = "4";
                break;

        }

        care.updateTypeImages();
        care.viewModel.speak(care.contentType);
        care.viewModel.save(care.contentType);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(BroadcastContentViweModel.class);
        viewModel.getUserSetting().observe(this, setting -> {
            // The saved AutoVoicePlayContent replaces whatever the user had selected. If it is
            // null or empty, the marks stay as they were.
            contentType = setting.AutoVoicePlayContent;
            updateTypeImages();
        });
        viewModel.getSetting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    public final void updateTypeImages() {
        // The emptiness check also keeps a null value out of the string switch, which would throw.
        // All marks are hidden first so that at most one shows. A value other than "1" to "4"
        // leaves none shown.
        if (!TextUtils.isEmpty(contentType)) {
            binding.imageviewType1.setVisibility(View.GONE);
            binding.imageviewType2.setVisibility(View.GONE);
            binding.imageviewType3.setVisibility(View.GONE);
            binding.imageviewType4.setVisibility(View.GONE);

            switch (contentType) {
                case "1":
                    binding.imageviewType1.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    binding.imageviewType2.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    binding.imageviewType3.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    binding.imageviewType4.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The erased cast rethrows any Throwable, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
