/*
 * Lets the user pick a sensor series by tapping one of three images; each tap records a tracking
 * event and opens that series' pre-use guide activity.
 */
package com.norvefen.cgm.view.normal.home;

import android.content.Context;
import android.content.Intent;

import com.norvefen.cgm.databinding.ActivityTypeSelectBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.ct2.BeforeUseCT2;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5;

/**
 * Choose the sensor series (CT2, CT3 or CT5) and start its first-use guide.
 */
public class TypeSelect extends ToolbarActivity {

    /**
     * Launched with a plain intent carrying no extras or flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TypeSelect.class));
    }

    @Override
    public void initView() {
        super.initView();
        // The layout is inflated and set as content here in initView, which makes the three image
        // views available for the listeners below.
        ActivityTypeSelectBinding binding = ActivityTypeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each listener logs its event first and then starts the guide; this activity is not
        // finished, so it stays on the back stack.
        binding.imageviewTypeCt2.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "选择传感器类型_2系列");
            BeforeUseCT2.start(this);
        });
        binding.imageviewTypeCt3.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "选择传感器类型_3系列");
            BeforeUseCT3.start(this);
        });
        binding.imageviewTypeCt5.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "选择传感器类型_5系列");
            BeforeUseCT5.start(this);
        });
    }
}
