/*
 * Second CT5 picture-guide page, about wearing the device, whose video link can be hidden by an
 * argument. onViewCreated binds to the activity's GuideViewModel, copies each video path of the
 * step list into videoPaths, and then requests the "Anytime5" list. The click handler reads
 * videoPaths when tapped: it logs an event and plays index 1, or shows the network message if
 * there are fewer than two paths.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.FragmentUseStepCt52Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

/**
 * Second CT5 picture-guide page: wear the device. The video link plays the second CT5 guide
 * video; "show_video" false hides it.
 */
public class UseStepCT5_2 extends BaseFragment<FragmentUseStepCt52Binding> {
    /**
     * Written only by the observer below, in response order, so index 1 is the second CT5 video.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public GuideViewModel guideViewModel;

    @Override
    public FragmentUseStepCt52Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseStepCt52Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentUseStepCt52Binding binding) {
        super.initView(binding);
        Bundle arguments = getArguments();
        // The flag defaults to true, so only an explicit show_video of false hides the link. Null
        // arguments leave it visible.
        if (arguments != null && !arguments.getBoolean("show_video", true)) {
            binding.textviewVideo.setVisibility(View.GONE);
        }
        binding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "5佩戴设备页_查看视频");
            // Index 1 needs at least two paths. For example, a one-video list shows the network
            // message rather than playing.
            if (videoPaths.size() > 1) {
                PlayerActivity.start(getContext(), getString(R.string.wear_device_help), videoPaths.get(1), "佩戴设备页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideViewModel = new ViewModelProvider(requireActivity()).get(GuideViewModel.class);
        guideViewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // A null, video-less or empty response is skipped, so the old paths are kept.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
        // Sent after the observer is registered, so the result reaches it whenever the request
        // completes.
        guideViewModel.getStepVideoLists("Anytime5");
    }
}
