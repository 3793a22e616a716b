/*
 * Shows the CT3 skin preparation step as a fragment and fills its tips for either an arm or an
 * abdomen site, chosen by the "type" argument. initView picks the image and bold tip text and
 * wires the video link. onViewCreated then creates a GuideViewModel, observes the video list and
 * messages with the view lifecycle, and requests the list. The video link plays the third path
 * once it has arrived. Page tracking runs on resume and pause only when the "show_video" argument
 * is true.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.FragmentUseStepCt32Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

public class UseStepCT3_2 extends BaseFragment<FragmentUseStepCt32Binding> {
    /**
     * Replaced in order by the guide video observer; the video link needs at least three entries.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Created in initViewModel from onViewCreated; null before the view exists.
     */
    public GuideViewModel guideViewModel;

    @Override
    public void initView(FragmentUseStepCt32Binding binding) {
        super.initView(binding);
        Bundle arguments = getArguments();

        // With no arguments at all, neither tip set is applied and the layout defaults stay.
        if (arguments != null) {
            // A missing "type", or one stored as -1, falls to the abdomen tips; a known type picks
            // its site.
            if (arguments.containsKey("type") && arguments.getInt("type", -1) != -1) {
                final int type = arguments.getInt("type", -1);
                switch (type) {
                    case AttachTransmiiterCT3.TYPE_ARM:
                        showArmTips(binding);
                        break;
                    case AttachTransmiiterCT3.TYPE_ADBOMEN:
                        showAbdomenTips(binding);
                        break;
                    // Any other type value leaves the image and tips unchanged.
                    default:
                        break;
                }
            } else {
                showAbdomenTips(binding);
            }
        }

        binding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "皮肤准备页_查看视频");
            // Index 2 means the third video in the list, so two or fewer paths show the network
            // message instead.
            if (videoPaths.size() > 2) {
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_2),
                        videoPaths.get(2), "皮肤准备页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }

    public final void showArmTips(FragmentUseStepCt32Binding binding) {
        Glide.with(getContext())
                .load(R.drawable.ic_use_step_ct3_2_arm)
                .into(binding.imageBeforeuse);

        String tip = getString(R.string.user_step_ct3_2_tip_arm);
        if (!TextUtils.isEmpty(tip)) {
            // The span length 5 equals the character count of the searched phrase, so exactly that
            // phrase is made bold.
            int start = tip.indexOf("上臂侧后方");
            SpannableString spanString = new SpannableString(tip);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textviewTip1.setText(spanString);
        }
        // The third tip comes from the layout; both site variants make the same three-character
        // word bold in it.
        String tip3 = binding.textviewTip3.getText().toString();
        if (!TextUtils.isEmpty(tip3)) {
            int start = tip3.indexOf("晾干后");
            SpannableString spanString = new SpannableString(tip3);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textviewTip3.setText(spanString);
        }
    }

    public final void showAbdomenTips(FragmentUseStepCt32Binding binding) {

        // Same steps as showArmTips, but with the abdomen image and tip string and a two-character
        // bold span.
        Glide.with(getContext())
                .load(R.drawable.ic_use_step_ct3_2_adbomen)
                .into(binding.imageBeforeuse);

        String tip = getString(R.string.user_step_ct3_2_tip_adbomen);
        if (!TextUtils.isEmpty(tip)) {
            int start = tip.indexOf("腹部");
            SpannableString spanString = new SpannableString(tip);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textviewTip1.setText(spanString);
        }
        String tip3 = binding.textviewTip3.getText().toString();
        if (!TextUtils.isEmpty(tip3)) {
            int start = tip3.indexOf("晾干后");
            SpannableString spanString = new SpannableString(tip3);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textviewTip3.setText(spanString);
        }
    }

    public final void initViewModel() {
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not get a duplicate.
        guideViewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            if (guideVideoRes != null) {
                if (guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                    videoPaths.clear();
                    for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                        videoPaths.add(videoInfo.videoPath);
                    }
                }
            }
        });

        guideViewModel.getMessage().observe(getViewLifecycleOwner(), this::showMessage);
        // The request is sent after both observers are attached.
        guideViewModel.getStepVideoLists("Anytime4_V2.0.0.0");
    }

    @Override
    public FragmentUseStepCt32Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt32Binding.inflate(inflater, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bundle arguments = getArguments();
        // The flag must be present and true; without it, neither page end nor page begin is
        // tracked.
        if (arguments != null && arguments.containsKey("show_video") && arguments.getBoolean("show_video")) {
            TrackingUtil.onPageEnd(getContext(), "皮肤准备页");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        // Pairs with onPause under the same "show_video" check, so each tracked begin gets a
        // matching end.
        if (arguments != null && arguments.containsKey("show_video") && arguments.getBoolean("show_video")) {
            TrackingUtil.onPageBegin(getContext(), "皮肤准备页");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is set up here, not in initView, so observers bind to a view lifecycle
        // that already exists.
        initViewModel();
    }
}
