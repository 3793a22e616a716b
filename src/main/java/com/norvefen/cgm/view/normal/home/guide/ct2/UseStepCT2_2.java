/*
 * Shows one screen of a step-by-step usage guide. On creation it asks the shared GuideViewModel
 * for the guide's step-video list and copies each returned video path into videoPaths. The user
 * can then play the third video or move on to the next screen. The screen also listens on the
 * EventBus so that a GuideEvent posted by a later screen closes it; registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.norvefen.cgm.view.normal.home.guide.ct2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.ActivityUseStepCt22Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseStepCT2_2 extends ToolbarActivity {

    public GuideViewModel guideViewModel;
    /**
     * Filled only by the observer in loadVideoSteps, so it stays empty until the view model
     * delivers a non-empty list, and until then the video button shows a network message.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, UseStepCT2_2.class);
        context.startActivity(starter);
    }

    public final void loadVideoSteps() {
        guideViewModel.getStepVideoLists("CT2_V2.0.0.0");
        guideViewModel.getGuideVideoStep().observe(this, res -> {
            // A null or empty response leaves any earlier paths in place instead of clearing them.
            if (res != null && res.videoInfos != null && res.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo info : res.videoInfos) {
                    videoPaths.add(info.videoPath);
                }
            }
        });
        // Error messages from the view model go through the base class's showMessage.
        guideViewModel.getMessage().observe(this, this::showMessage);
    }

    @Override
    public int getTitleId() {
        return R.string.use_step_ct2_2;
    }

    // Action 2 is posted when the guide is finished; close this step too
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull GuideEvent event) {
        // Any other action is ignored and the screen stays open.
        if (GuideEvent.FINISH_AFTER_CONNECT == event.getAction()) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        ActivityUseStepCt22Binding binding = ActivityUseStepCt22Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewVideo.setOnClickListener(view -> {
            // Index 2 holds this screen's video, so at least three paths are needed; for example,
            // a list of two paths shows the network message instead.
            if (videoPaths.size() > 2) {
                PlayerActivity.start(UseStepCT2_2.this, getTitleText(), videoPaths.get(2));
            } else {
                showMessage(R.string.check_video_network);
            }
        });
        // The next screen opens on top, and this one stays open until a finish event arrives.
        binding.textviewNext.setOnClickListener(view -> UseStepCT2_3.start(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before loadVideoSteps, which dereferences guideViewModel.
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        loadVideoSteps();
        // Without this registration dealNotify is never called and this screen would stay open
        // after the guide ends.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
