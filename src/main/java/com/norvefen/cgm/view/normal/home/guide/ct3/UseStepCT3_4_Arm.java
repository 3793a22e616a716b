/*
 * Shows the arm variant of the insertion guide step. It sets the step image through Glide, bolds
 * two phrases in the first tip, and plays the fifth entry of a guide-video list fetched through a
 * fragment-scoped GuideViewModel. The list is requested before its LiveData is observed, and
 * LiveData's replay of the latest value keeps a fast response from being missed. "show_video" only
 * toggles the link, and this screen sends no tracking.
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
import com.norvefen.cgm.databinding.FragmentUseStepCt34ArmBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

public class UseStepCT3_4_Arm extends BaseFragment<FragmentUseStepCt34ArmBinding> {

    /**
     * Replaced on each non-empty response and read at index 4 by the video link.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    //初始化ViewModel
    public GuideViewModel viewModel;

    /**
     * Requests first, then observes; the stored LiveData value is delivered once the view
     * lifecycle is active.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        viewModel.getStepVideoLists("Anytime4_V2.0.0.0");
        viewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // Null or empty results do not clear the paths from an earlier response.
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViewModel relies on getViewLifecycleOwner, which is available only once the view
        // exists.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public FragmentUseStepCt34ArmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt34ArmBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentUseStepCt34ArmBinding viewBinding) {
        super.initView(viewBinding);
        // The link keeps its layout-defined visibility when the key is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if(bundle.containsKey("show_video")){
                viewBinding.textviewVideo.setVisibility(bundle.getBoolean("show_video") ? View.VISIBLE : View.GONE);
            }
        }
        Glide.with(this).load(R.drawable.ic_use_step_ct3_4_arm).into(viewBinding.imageBeforeuse);
        String textView_tip1 = viewBinding.textviewTip1.getText().toString();
        if (!TextUtils.isEmpty(textView_tip1)) {
            SpannableString spannableString = new SpannableString(textView_tip1);
            // Bold span length 6 matches the six-character phrase searched for.
            int index_one = textView_tip1.indexOf("同时按下两侧");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_one, index_one + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int index_two = textView_tip1.indexOf("咔");
            // Three characters from the match are bolded, covering the found character and the two
            // following it.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_two, index_two + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.textviewTip1.setText(spannableString);
        }

        viewBinding.textviewVideo.setOnClickListener(v -> {
            // Needs at least 5 paths before reading index 4; with fewer, the network-check message
            // is shown.
            if (videoPaths.size() > 4) {
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_4), videoPaths.get(4));
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }
}
