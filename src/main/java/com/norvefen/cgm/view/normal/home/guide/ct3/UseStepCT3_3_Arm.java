/*
 * Shows the arm version of the same guide step: a tip with two bold phrases and a link that plays
 * the fourth entry of a fetched guide-video list. onViewCreated calls initViewModel, which
 * observes the list and message LiveData from a fragment-scoped GuideViewModel and then requests
 * the list. The "show_video" argument only sets the link's visibility, and no page or click
 * tracking is sent.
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

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.FragmentUseStepCt33ArmBinding;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

public class UseStepCT3_3_Arm extends BaseFragment<FragmentUseStepCt33ArmBinding> {

    /**
     * Created per fragment through ViewModelProvider(this), so each step screen fetches its own
     * copy of the list.
     */
    public GuideViewModel viewModel;
    /**
     * Rebuilt from each non-empty response and read when the video link is tapped.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Observers are attached before the request so the response is delivered to this view's
     * lifecycle.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        viewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // An empty or null result keeps the paths from the last good response.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
        /**提示消息相关**/
        viewModel.getMessage().observe(getViewLifecycleOwner(), this::showMessage);

        viewModel.getStepVideoLists("Anytime4_V2.0.0.0");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getViewLifecycleOwner only works after the view exists, which is why initViewModel is
        // called from here.
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public FragmentUseStepCt33ArmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt33ArmBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentUseStepCt33ArmBinding viewBinding) {
        super.initView(viewBinding);
        // Without the "show_video" key, the layout's default visibility for the link is kept.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if(bundle.containsKey("show_video")){
                viewBinding.textviewVideo.setVisibility(bundle.getBoolean("show_video") ? View.VISIBLE : View.GONE);
            }
        }
        String spanText = viewBinding.textviewTip1.getText().toString();
        if (!TextUtils.isEmpty(spanText)) {
            // Each phrase is two characters, so each bold span ends at index + 2 with exclusive
            // bounds.
            int index_one = spanText.indexOf("橙色");
            int index_two = spanText.indexOf("2片");
            SpannableString spannableString = new SpannableString(spanText);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_one, index_one + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_two, index_two + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.textviewTip1.setText(spannableString);
        }
        viewBinding.textviewVideo.setOnClickListener(v -> {
            // Index 3 is only read when at least 4 paths are present; otherwise the user is asked
            // to check the network.
            if (videoPaths.size() > 3) {
                // This overload passes no tracking label, unlike the abdomen screen.
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_3), videoPaths.get(3));
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }
}
