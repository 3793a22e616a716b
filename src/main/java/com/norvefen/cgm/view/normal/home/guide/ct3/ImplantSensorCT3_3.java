/*
 * Shows one CT3 implant step whose only action is a video link. onViewCreated copies each video
 * path from the host activity's GuideViewModel step list into videoPaths. The click handler set in
 * initView reads that list at tap time, logs a tracking event, and then plays index 4 or shows a
 * network message.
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
import com.norvefen.cgm.databinding.FragmentImplantsensorct33Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

/**
 * Page 3 of ImplantSensor: implant the sensor. The video link plays guide video 4 of the host's
 * GuideViewModel list.
 */
public class ImplantSensorCT3_3 extends BaseFragment<FragmentImplantsensorct33Binding> {
    /**
     * Holds the step video paths in response order, filled only by the observer below. It stays
     * empty until a non-empty list has been delivered.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public GuideViewModel guideViewModel;

    @Override
    public FragmentImplantsensorct33Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentImplantsensorct33Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentImplantsensorct33Binding binding) {
        super.initView(binding);
        binding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(getContext(), "传感器植入页_查看视频");
            // Index 4 needs five or more paths. With exactly four, the tap shows the network
            // message and plays nothing.
            if (videoPaths.size() > 4) {
                PlayerActivity.start(getContext(), getString(R.string.use_step_ct3_4), videoPaths.get(4), "传感器植入页视频");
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
            // A null, video-less or empty response changes nothing, so earlier paths are kept.
            if (guideVideoRes != null && guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                // Emptied first so each non-empty delivery replaces the list instead of adding to
                // it.
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
    }
}
