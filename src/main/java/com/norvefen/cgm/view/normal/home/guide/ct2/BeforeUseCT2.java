package com.norvefen.cgm.view.normal.home.guide.ct2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.ActivityUseStepCt21Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT2;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.vm.guide.GuideViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * First step of the CT2 guide: what to prepare. It plays the guide video at index 1 and its Next
 * button opens the transmitter scan; steps 2 to 5 follow from the activation page once it is paired.
 */
public class BeforeUseCT2 extends ToolbarActivity {

    public GuideViewModel guideViewModel;
    /**
     * Starts empty and is replaced only by a non-empty video list, so a null or empty response
     * keeps whatever paths were loaded before.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BeforeUseCT2.class));
    }

    @Override
    public int getTitleId() {
        return R.string.before_use;
    }

    // Action 2 is posted when the guide is finished; close this step too
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull GuideEvent event) {
        if (GuideEvent.FINISH_AFTER_CONNECT == event.getAction()) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        ActivityUseStepCt21Binding binding = ActivityUseStepCt21Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewVideo.setOnClickListener(view -> {
            // Index 1 needs at least two paths. With zero or one, for example while the list is
            // still loading or after a failed request, the network hint shows instead of the
            // player.
            if (videoPaths.size() > 1) {
                PlayerActivity.start(this, getTitleText(), videoPaths.get(1));
            } else {
                showMessage(R.string.check_video_network);
            }
        });
        binding.textviewNext.setOnClickListener(view -> {
            // The tracking event is sent before the scan screen opens, on every Next tap.
            TrackingUtil.onEvent(this, "2准备页_下一步");
            ScanTransmitterCT2.start(this);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A paired transmitter closes the guide, as on the CT3 and CT5 guides.
        if (requestCode == ScanTransmitterCT2.REQUEST_CODE_SCANTRANSMITTER && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // The request is sent here, and its results reach videoPaths through the getGuideVideoStep
        // observer below.
        guideViewModel.getStepVideoLists("CT2_V2.0.0.0");
        guideViewModel.getGuideVideoStep().observe(this, res -> {
            if (res != null && res.videoInfos != null && res.videoInfos.size() > 0) {
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo info : res.videoInfos) {
                    videoPaths.add(info.videoPath);
                }
            }
        });
        guideViewModel.getMessage().observe(this, this::showMessage);
        // Registration lasts from onCreate to onDestroy, so dealNotify can still close this screen
        // while it sits behind the scan screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops later events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
