/*
 * Step screen of the guide: it loads the step video list into its own GuideViewModel, plays the
 * entry at index 2 on request and continues to UseStep3Activity. It holds a default EventBus
 * registration from onCreate to onDestroy. It finishes itself on a GuideEvent with action 2, which
 * BeforeUseActivity and UseStep1Activity ignore.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityBeforeuse3Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseStep2Activity extends ToolbarActivity {
    private GuideViewModel viewModel;
    /**
     * Paths in response order. Only index 2 is used here, so at least three entries are needed to
     * play anything.
     */
    private ArrayList<String> mVideoLists = new ArrayList<>();

    @Override
    protected int getTitleId() {
        return R.string.use_step2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        loadFromNet();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(GuideEvent event) {
        // Only action 2 finishes this screen. BeforeUseActivity and UseStep1Activity finish on 1
        // instead, so each value closes a different set of screens.
        if (2 == event.getAction()) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityBeforeuse3Binding mBinding = ActivityBeforeuse3Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.textviewVideo.setOnClickListener(v->{
            // With fewer than three paths, for example while the request is still pending, a toast
            // replaces the player.
            if(mVideoLists.size()>2){
                PlayerActivity.start(UseStep2Activity.this, getTitleText(), mVideoLists.get(2));
            }else{
                Toast.makeText(UseStep2Activity.this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();

            }
        });

        mBinding.textviewNext.setOnClickListener(v->{
            UseStep3Activity.start(UseStep2Activity.this);
        });
    }

    private void loadFromNet() {
        //从网络获取视频列表
        viewModel.getStepVideoLists(this);

        viewModel.getGuideVideoResMutableLiveData().observe(this,mGuideVideoRes->{
            if(null!=mGuideVideoRes){
                // Cleared and refilled on each non-null response, so a repeated delivery does not
                // append duplicates.
                mVideoLists.clear();
                for(GuideVideoRes.VideoInfo videoInfo : mGuideVideoRes.videoInfos){
                    mVideoLists.add(videoInfo.videoPath);
                }
            }
        });

        viewModel.getMessage().observe(this,msg-> Toast.makeText(UseStep2Activity.this, msg, Toast.LENGTH_SHORT).show());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UseStep2Activity.class);
        context.startActivity(intent);
    }

}
