/*
 * Fragment for the CT2 attach step. It bolds the two body-site words in the position label and
 * wires four images. Each image logs a tracking event, then opens either the image guide with a
 * site key or the video player with a title and a fixed video address.
 */
package com.norvefen.cgm.view.normal.home.guide.ct2;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentAttachTransmiiterCt2Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;

/**
 * 选择部位
 */
public class AttachTransmiiterCT2 extends BaseFragment<FragmentAttachTransmiiterCt2Binding> {
    @Override
    public FragmentAttachTransmiiterCt2Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAttachTransmiiterCt2Binding.inflate(inflater, container, false);
    }

    /**
     * Bolds the first occurrence of each two-character site word in the attach_position string.
     * The resource must contain both words, because a missing word gives indexOf -1 and setSpan
     * rejects a negative start.
     */
    public final SpannableString attachPositionSpannable() {
        String content = getString(R.string.attach_position);
        int startIndexAbdomen = content.indexOf("腹部");
        int startIndexArm = content.indexOf("上臂");
        SpannableString spannableString = new SpannableString(content);
        // The end is start plus 2 because each word is two characters; for example, a word at
        // index 5 gets a span over 5 to 7, end exclusive.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexAbdomen, startIndexAbdomen + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndexArm, startIndexArm + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void initView(FragmentAttachTransmiiterCt2Binding binding) {
        super.initView(binding);
        binding.labelAttachPosition.setText(attachPositionSpannable());
        // The text images pass a site key to ImageGuideCT2, and the video images pass a title and
        // a video URL to PlayerActivity.
        binding.imgAbdomenText.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_2系列腹部图文");
            ImageGuideCT2.start(getContext(), "adbomen");
        });
        binding.imgArmText.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_2系列上臂图文");
            ImageGuideCT2.start(getContext(), "arm");
        });
        binding.imgAbdomenVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_2系列腹部视频");
            PlayerActivity.start(getContext(), "敷贴传感器_腹部", "https://cms-media.example/video/08653e96c8b24dd9b6d3c92da5c10dae.mp4");

        });
        binding.imgArmVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_2系列上臂视频");
            PlayerActivity.start(getContext(), "敷贴传感器_上臂", "https://cms-media.example/video/8232c41453614b389595b4b3c1700a0c.mp4");
        });
    }
}
