/*
 * Step 4 of the usage guide, built the same way as step 3 but playing the path at index 4 and
 * moving on to step 5. It fetches the guide video list through GuideViewModel, copies each video
 * path into mVideoLists and shows any view-model message as a toast. Like the earlier step, it
 * stays registered on the EventBus until destroyed and closes when step 5 posts
 * FINISH_AFTER_CONNECT, which removes it from the back stack.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBeforeuse5Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseStep4Activity extends ToolbarActivity {

    private GuideViewModel viewModel;
    /**
     * Refilled from scratch each time the view model publishes a response, so it always mirrors
     * the latest list.
     */
    private ArrayList<String> mVideoLists = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        loadFromNet();
        // Needed so this screen can receive the completion event posted by step 5 and finish
        // itself.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(GuideEvent event) {
        // Any other action value leaves the screen open.
        if (GuideEvent.FINISH_AFTER_CONNECT == event.getAction()) {
            finish();
        }
    }

    private void loadFromNet() {
        viewModel.getStepVideoLists(this);
        // A null response leaves the previous paths untouched, so a tap still plays whatever list
        // was last loaded.
        viewModel.getGuideVideoResMutableLiveData().observe(this, guideVideoRes -> {
            if (guideVideoRes != null) {
                mVideoLists.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    mVideoLists.add(videoInfo.videoPath);
                }
            }
        });
        viewModel.getMessage().observe(this, s -> {
            Toast.makeText(UseStep4Activity.this, s, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected int getTitleId() {
        return R.string.use_step3;
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityBeforeuse5Binding binding = ActivityBeforeuse5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewVideo.setOnClickListener(v -> {
            // Five paths (indices 0 to 4) are the minimum; a list of four or fewer falls through
            // to the network toast.
            if (mVideoLists.size() > 4) {
                PlayerActivity.start(this, getTitleText(), mVideoLists.get(4));
            } else {
                Toast.makeText(this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();
            }
        });
        binding.textviewNext.setOnClickListener(v -> UseStep5Activity.start(UseStep4Activity.this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UseStep4Activity.class);
        context.startActivity(intent);
    }
}
