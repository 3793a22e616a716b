/*
 * Shows where the transmitter attaches and offers guides for each site. The label text gets both
 * place words in bold. Each of the four images logs a tracking event and then opens a guide. The
 * two picture guides open ImageGuideCT3 with TYPE_ADBOMEN or TYPE_ARM, and the two video guides
 * open PlayerActivity with a fixed video address, title and page name.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.FragmentAttachTransmiiterCt3Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;

/**
 * 直接安装在腹部或上臂
 */
public class AttachTransmiiterCT3 extends BaseFragment<FragmentAttachTransmiiterCt3Binding> {
    // 安装位置 1：上臂 2：腹部
    public static final int TYPE_ARM = 1;
    /**
     * These two values are what ImageGuideCT3.start receives from the image listeners below.
     */
    public static final int TYPE_ADBOMEN = 2;

    /**
     * Bolds exactly two characters from the first match of each place word, since each word is two
     * characters long. If the text had the abdomen word at index 5, the span would cover 5 to 7.
     * Both words must be present in the resource string; otherwise indexOf gives -1 and the span
     * start is negative.
     */
    public final SpannableString buildPositionText() {
        String pos = getString(R.string.attach_position);
        int abd = pos.indexOf("腹部");
        int arm = pos.indexOf("上臂");
        SpannableString span = new SpannableString(pos);
        span.setSpan(new StyleSpan(Typeface.BOLD), abd, abd + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), arm, arm + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public FragmentAttachTransmiiterCt3Binding createViewBinding(LayoutInflater layoutInflater, ViewGroup container) {
        return FragmentAttachTransmiiterCt3Binding.inflate(layoutInflater, container, false);
    }

    @Override
    public void initView(FragmentAttachTransmiiterCt3Binding binding) {
        super.initView(binding);
        binding.labelAttachPosition.setText(buildPositionText());
        // The picture-guide listeners differ only in tracking name and site constant. The type
        // passed in decides which site's guide ImageGuideCT3 shows.
        binding.imgAbdomenText.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_34系列腹部图文");
            ImageGuideCT3.start(getContext(),TYPE_ADBOMEN);
        });
        binding.imgArmText.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_34系列上臂图文");
            ImageGuideCT3.start(getContext(),TYPE_ARM);
        });
        // The video listeners play a fixed remote file. They do not use the fetched guide list
        // that BeforeUseCT3 relies on.
        binding.imgAbdomenVideo.setOnClickListener(v ->
        {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_34系列腹部视频");
            PlayerActivity.start(getContext(), "敷贴传感器_腹部", "https://media.example/video/3fe5191522ea4f309a01a5517d69930e.mp4","腹部视频页");
        });
        binding.imgArmVideo.setOnClickListener(v ->
        {
            TrackingUtil.onEvent(getContext(), "敷贴传感器_34系列上臂视频");
            PlayerActivity.start(getContext(), "敷贴传感器_上臂", "https://media.example/video/9a26365ddfbe4f10bb49d1ca8862949e.mp4","上臂视频页");
        });
    }
}
