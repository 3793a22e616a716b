/*
 * Final step of the usage guide. Like steps 3 and 4 it loads the guide video list through
 * GuideViewModel, keeps the video paths and plays the one at index 5 on request. Its next button
 * ends the guide: it reports completion for the current device through TransmitterRepository, then
 * posts FINISH_AFTER_CONNECT so the earlier step screens close themselves. Because this screen
 * finishes itself directly, it never registers on the EventBus.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.source.TransmitterRepository;
import com.norvefen.cgm.databinding.ActivityBeforeuse6Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UseStep5Activity extends ToolbarActivity {

    private GuideViewModel viewModel;
    /**
     * Filled from each non-null response; stays empty if the request never succeeds.
     */
    private ArrayList<String> mVideoLists = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        loadFromNet();
    }

    private void loadFromNet() {
        viewModel.getStepVideoLists(this);
        viewModel.getGuideVideoResMutableLiveData().observe(this, guideVideoRes -> {
            if (guideVideoRes != null) {
                mVideoLists.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    mVideoLists.add(videoInfo.videoPath);
                }
            }
        });
        viewModel.getMessage().observe(this, s -> {
            Toast.makeText(UseStep5Activity.this, s, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected int getTitleId() {
        return R.string.use_step5;
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityBeforeuse6Binding binding = ActivityBeforeuse6Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewVideo.setOnClickListener(v -> {
            // Index 5 requires at least six paths; e.g. a five-item response shows the network
            // toast instead of playing.
            if (mVideoLists.size() > 5) {
                PlayerActivity.start(this, getTitleText(), mVideoLists.get(5));
            } else {
                Toast.makeText(this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();
            }
        });
        binding.textviewNext.setOnClickListener(v -> {
            // A new repository instance is created on each tap, and the current device is looked
            // up at that moment.
            TransmitterRepository transmitterRepository = new TransmitterRepository();
            transmitterRepository.deviceFinishGuide(transmitterRepository.getCurrentDevice(), "2");
            // Steps 3 and 4 are registered subscribers and finish on this action, so the whole
            // guide closes together with this screen.
            EventBus.getDefault().post(new GuideEvent(GuideEvent.FINISH_AFTER_CONNECT));
            finish();
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UseStep5Activity.class);
        context.startActivity(intent);
    }
}
