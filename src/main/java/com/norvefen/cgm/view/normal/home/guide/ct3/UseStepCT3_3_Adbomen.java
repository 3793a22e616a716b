/*
 * Shows a guide step screen whose tip text gets two bold phrases and whose video link opens the
 * fourth entry of a guide-video list loaded through GuideViewModel. onViewCreated calls
 * initViewModel, which observes the video list and message LiveData before requesting the list.
 * The click handler reads videoPaths, so it plays only after a non-empty response has filled it.
 * The "show_video" argument both shows or hides the link and decides whether onResume and onPause
 * report a page begin and end to TrackingUtil.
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
import com.norvefen.cgm.databinding.FragmentUseStepCt33AdbomenBinding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

public class UseStepCT3_3_Adbomen extends BaseFragment<FragmentUseStepCt33AdbomenBinding> {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is not shared with sibling
     * step fragments.
     */
    public GuideViewModel viewModel;
    /**
     * Filled by the guide-video observer and read by the video click handler; it stays empty until
     * a non-empty response arrives.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    /**
     * Registers both observers with the view lifecycle owner, then triggers the fetch with a fixed
     * version key, so results and messages are delivered only while the view exists.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        viewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // A null or empty response leaves the previous list untouched instead of clearing it.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                // Clearing first keeps positions aligned with the latest response, so index 3
                // always means the fourth video of that response.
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


    /**
     * Ends the tracked page only when "show_video" is true, which mirrors the condition in
     * onResume so every begin gets a matching end.
     */
    @Override
    public void onPause() {
        super.onPause();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video") && bundle.getBoolean("show_video")) {
                TrackingUtil.onPageEnd(getContext(), "传感器紧贴皮肤页");
            }
        }

    }

    /**
     * Starts page tracking on each resume, so returning from the player activity opens a new
     * tracked visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video") && bundle.getBoolean("show_video")) {
                TrackingUtil.onPageBegin(getContext(), "传感器紧贴皮肤页");
            }
        }
    }

    /**
     * initViewModel runs here because getViewLifecycleOwner is only valid once the view has been
     * created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public FragmentUseStepCt33AdbomenBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt33AdbomenBinding.inflate(inflater, container, false);
    }

    /**
     * If "show_video" is absent, the link keeps whatever visibility the layout declares.
     */
    @Override
    public void initView(FragmentUseStepCt33AdbomenBinding viewBinding) {
        super.initView(viewBinding);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("show_video")) {
                viewBinding.textviewVideo.setVisibility(bundle.getBoolean("show_video") ? View.VISIBLE : View.GONE);
            }
        }
        String spanText = viewBinding.textviewTip1.getText().toString();
        if (!TextUtils.isEmpty(spanText)) {
            // Both phrases are two characters long, so each bold span runs from its index to index
            // + 2; for example, a phrase found at 4 makes characters 4 and 5 bold.
            int index_one = spanText.indexOf("橙色");
            int index_two = spanText.indexOf("2片");
            SpannableString spannableString = new SpannableString(spanText);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_one, index_one + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), index_two, index_two + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewBinding.textviewTip1.setText(spannableString);
        }
        viewBinding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "传感器紧贴皮肤页_查看视频");
            // The size check must exceed the index used: a list of 4 paths (indexes 0–3) passes
            // and plays index 3, while 3 or fewer shows the network-check message.
            if (videoPaths.size() > 3) {
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_3), videoPaths.get(3), "传感器紧贴皮肤页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }
}
