/*
 * Shows the abdomen variant of the insertion guide step. It loads a step image with Glide, bolds
 * two phrases in the second tip, and plays the fifth entry of the fetched guide-video list.
 * initViewModel requests the list and then observes it together with the message LiveData. Because
 * LiveData hands its latest value to a newly active observer, an early response is not lost. The
 * "show_video" argument controls the link's visibility and whether onResume and onPause send page
 * tracking.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.norvefen.cgm.databinding.FragmentUseStepCt34AdbomenBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

public class UseStepCT3_4_Adbomen extends BaseFragment<FragmentUseStepCt34AdbomenBinding> {

    /**
     * Populated by the observer in initViewModel and indexed at 4 by the click handler.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    //初始化ViewModel
    public GuideViewModel viewModel;

    /**
     * Unlike the step-3 screens, the fetch is issued before observing; LiveData still delivers the
     * stored result once the observer is active.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        viewModel.getStepVideoLists("Anytime4_V2.0.0.0");
        viewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // Only a non-empty list replaces the stored paths; a null or empty response leaves
            // them as they were.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
        /**提示消息相关**/
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::showMessage);
    }


    /**
     * Mirrors onResume's condition so that page-end reporting happens only for visits that were
     * begun.
     */
    @Override
    public void onPause() {
        super.onPause();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video") && bundle.getBoolean("show_video")) {
                TrackingUtil.onPageEnd(getContext(), "传感器植入页");
            }
        }

    }

    /**
     * Fires each time the fragment resumes with "show_video" true, including after the player
     * closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video") && bundle.getBoolean("show_video")) {
                TrackingUtil.onPageBegin(getContext(), "传感器植入页");
            }
        }
    }

    /**
     * The view lifecycle owner used by the observers exists only from this point on.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public FragmentUseStepCt34AdbomenBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt34AdbomenBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentUseStepCt34AdbomenBinding viewBinding) {
        super.initView(viewBinding);
        // A missing "show_video" key leaves the link visibility from the layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video")) {
                viewBinding.textviewVideo.setVisibility(bundle.getBoolean("show_video") ? View.VISIBLE : View.GONE);
            }
        }
        // The step image is set in code through Glide, not from the layout.
        Glide.with(this).load(R.drawable.ic_use_step_ct3_4_adbomen).into(viewBinding.imageBeforeuse);
        String spanText = viewBinding.textviewTip2.getText().toString();
        if (!TextUtils.isEmpty(spanText)) {
            SpannableString spannableString = new SpannableString(spanText);
            // The six-character phrase is bolded from index_one to index_one + 6.
            int index_one = spanText.indexOf("同时按下两侧");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_one, index_one + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index_two = spanText.indexOf("咔");
            // The span covers the found character and the two after it (index + 3), for example a
            // quoted sound of three characters starting at the match.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_two, index_two + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.textviewTip2.setText(spannableString);
        }

        viewBinding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "传感器植入页_查看视频");
            // A size above 4 guarantees index 4 exists; for example, 5 paths play the fifth, while
            // 4 or fewer show the network-check message.
            if (videoPaths.size() > 4) {
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_4), videoPaths.get(4), "传感器植入页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });


    }
}
