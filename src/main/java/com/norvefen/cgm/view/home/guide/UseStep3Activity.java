/*
 * Shows one step of a usage guide and plays that step's video on request. On creation it asks
 * GuideViewModel for the guide video list and observes two LiveData streams: one fills mVideoLists
 * with each video's path, the other shows server messages as toasts. The video button plays the
 * path at index 3 once that many paths exist, and the next button opens step 4. The screen stays
 * on the EventBus so that a FINISH_AFTER_CONNECT event, posted when step 5 completes, closes it
 * along with the rest of the guide.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBeforeuse4Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseStep3Activity extends ToolbarActivity {

    private GuideViewModel viewModel;
    /**
     * Video paths in response order, empty until the first response arrives; each new response
     * replaces the contents instead of appending.
     */
    private ArrayList<String> mVideoLists = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        loadFromNet();
        // Unregistered in onDestroy so the bus never delivers events to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(GuideEvent event) {
        // Only FINISH_AFTER_CONNECT closes this screen; FINISH_BEFORE_CONNECT and VIDEO_PLAY are
        // ignored here.
        if (GuideEvent.FINISH_AFTER_CONNECT == event.getAction()) {
            finish();
        }
    }

    private void loadFromNet() {
        viewModel.getStepVideoLists(this);
        // Observing with the activity as owner ties delivery to its lifecycle, so updates stop
        // after destruction.
        viewModel.getGuideVideoResMutableLiveData().observe(this, guideVideoRes -> {
            if (guideVideoRes != null) {
                mVideoLists.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    mVideoLists.add(videoInfo.videoPath);
                }
            }
        });
        viewModel.getMessage().observe(this, s -> {
            Toast.makeText(UseStep3Activity.this, s, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected int getTitleId() {
        return R.string.use_step3;
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityBeforeuse4Binding binding = ActivityBeforeuse4Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewVideo.setOnClickListener(v -> {
            // Index 3 is this step's video, so at least four paths are needed; with three or
            // fewer, for example before the request returns or after it fails, a toast asks the
            // user to check the network.
            if (mVideoLists.size() > 3) {
                PlayerActivity.start(this, getTitleText(), mVideoLists.get(3));
            } else {
                Toast.makeText(this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();
            }
        });
        binding.textviewNext.setOnClickListener(v -> UseStep4Activity.start(UseStep3Activity.this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UseStep3Activity.class);
        context.startActivity(intent);
    }
}
