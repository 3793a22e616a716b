/*
 * Shows the sensor attach instructions with the last part of the position tip colored, and routes
 * four taps. The two image buttons open ActivityImageGuide with a position key, and the two video
 * buttons open PlayerActivity with a fixed title and video address.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityAttachTransmiiterBinding;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class ActivityAttachTransmitter extends ToolbarActivity {

    private ActivityAttachTransmiiterBinding binding;

    @Override
    protected int getTitleId() {
        return R.string.applicator_sensor;
    }

    @Override
    protected void initView() {
        binding = ActivityAttachTransmiiterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.labelAttachPosition.setText(formatTip());
        // The key passed here is spliced into drawable names such as ic_guide_<key>_1 by
        // ActivityImageGuide, so changing it means renaming those resources to match.
        binding.imgAbdomenText.setOnClickListener(v -> ActivityImageGuide.start(this, "adbomen"));
        binding.imgArmText.setOnClickListener(v -> ActivityImageGuide.start(this, "arm"));

        binding.imgAbdomenVideo.setOnClickListener(v -> PlayerActivity.start(this, "设备操作指南——腹部", "https://media.example/video/08653e96c8b24dd9b6d3c92da5c10dae.mp4"));
        binding.imgArmVideo.setOnClickListener(v -> PlayerActivity.start(this, "设备操作指南——上臂", "https://media.example/video/8232c41453614b389595b4b3c1700a0c.mp4"));
    }

    /**
     * Colors only the last 15 characters of the attach_position string. For a 40-character string
     * the span runs from index 25 to 40, so editing the string text shifts which words are
     * highlighted.
     */
    private SpannableString formatTip() {
        String content = getString(R.string.attach_position);
        return TextUtil.getTextWithColor(content,
                ContextCompat.getColor(this, R.color.dark_blue_text_50),
                content.length() - 15,
                content.length());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityAttachTransmitter.class);
        context.startActivity(intent);
    }
}
