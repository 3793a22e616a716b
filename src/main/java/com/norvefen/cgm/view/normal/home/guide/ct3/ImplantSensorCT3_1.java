/*
 * Shows one CT3 implant step whose only action is a video link. onViewCreated copies each video
 * path from the host activity's GuideViewModel step list into videoPaths. The click handler set in
 * initView reads that list only when tapped, logs a tracking event, and then either plays index 2
 * or shows a network message.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.FragmentImplantsensorct31Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

/**
 * Page 1 of ImplantSensor: prepare the skin. The video link plays guide video 2 of the host's
 * GuideViewModel list.
 */
public class ImplantSensorCT3_1 extends BaseFragment<FragmentImplantsensorct31Binding> {
    /**
     * Filled only by the observer below, in response order, so an index here is a position in the
     * server list. It stays empty until a non-empty list arrives.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public GuideViewModel guideViewModel;

    @Override
    public FragmentImplantsensorct31Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentImplantsensorct31Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentImplantsensorct31Binding binding) {
        super.initView(binding);
        binding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "皮肤准备页_查看视频");
            // Index 2 needs at least three paths. With three or more it plays the third entry;
            // with two, one or none it shows the network message instead.
            if (videoPaths.size() > 2) {
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_2), videoPaths.get(2), "皮肤准备页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shares the host's view model, which loads the CT3 step videos.
        guideViewModel = new ViewModelProvider(requireActivity()).get(GuideViewModel.class);
        guideViewModel.getGuideVideoStep().observe(getViewLifecycleOwner(), guideVideoRes -> {
            // A null, video-less or empty response is skipped, so the paths from an earlier
            // delivery stay in place.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                // Cleared first so that a repeated delivery replaces the paths instead of
                // appending a second copy.
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
    }
}
