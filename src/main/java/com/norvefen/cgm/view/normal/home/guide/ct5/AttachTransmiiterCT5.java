/*
 * Fragment that shows how to attach the CT5 sensor. It fills a position label with one word in
 * bold and wires four tiles. Each tile logs a tracking event first. The image tiles open
 * ImageGuideCT5 with a body-site type, and the video tiles open PlayerActivity with a fixed title,
 * video address and page name.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentAttachTransmiiterCt5Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;

public class AttachTransmiiterCT5 extends BaseFragment<FragmentAttachTransmiiterCt5Binding> {

    /**
     * 上臂的类型
     */
    public static final int TYPE_ARM = 1;
    /**
     * 腹部的类型
     */
    public static final int TYPE_ADBOMEN = 2;

    @Override
    public FragmentAttachTransmiiterCt5Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAttachTransmiiterCt5Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentAttachTransmiiterCt5Binding binding) {
        super.initView(binding);
        // The label gets a SpannableString rather than plain text, so the bold span built by
        // getAttachPositionText is kept.
        binding.labelAttachPosition.setText(getAttachPositionText());

        binding.imgAbdomenText.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_5系列腹部图文");
            ImageGuideCT5.start(getContext(), TYPE_ADBOMEN);
        });
        binding.imgArmText.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_5系列上臂图文");
            ImageGuideCT5.start(getContext(), TYPE_ARM);
        });
        binding.imgAbdomenVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_5系列腹部视频");
            PlayerActivity.start(getContext(), "敷贴传感器_腹部",
                    "https://video-host.example/video/8997d75ea14c4bdb8d8637940b69548e.mp4",
                    "腹部视频页");
        });
        binding.imgArmVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_5系列上臂视频");
            PlayerActivity.start(getContext(), "敷贴传感器_上臂",
                    "https://video-host.example/video/8e25099ebcc24a2091fdf5eee9c2a3b3.mp4",
                    "上臂视频页");
        });
    }

    /**
     * Bolds only the first occurrence of the target word in the localized string. The string must
     * contain the target: indexOf gives -1 otherwise, and setSpan rejects a negative start.
     * Example: with the target at index 4, the span covers 4 to 6, since the target is two
     * characters long. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from turning
     * bold.
     */
    public final SpannableString getAttachPositionText() {
        String text = getString(R.string.attach_position_ct5);
        String target = "上臂";
        int pos = text.indexOf(target);
        SpannableString string = new SpannableString(text);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        string.setSpan(span, pos, pos + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }
}
