/*
 * Step screen reached from BeforeUseActivity: it fetches the step video list into its own
 * GuideViewModel, plays the video at index 1 on request and moves on to ScanTransmitter. It
 * registers on the default EventBus in onCreate and unregisters in onDestroy. It closes itself
 * when a GuideEvent with action 1 arrives, the same action that closes BeforeUseActivity.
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
import com.norvefen.cgm.databinding.ActivityBeforeuse2Binding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.ScanTransmitter;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UseStep1Activity extends ToolbarActivity {
    private GuideViewModel viewModel;
    /**
     * Paths kept in response order. This screen reads index 1, so the list needs at least two
     * entries.
     */
    private ArrayList<String> mVideoLists = new ArrayList<>();

    @Override
    protected int getTitleId() {
        return R.string.use_step1;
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
        // Action 1 is handled here, while UseStep2Activity reacts to 2, so one posted event can
        // close both this screen and BeforeUseActivity at once.
        if (1 == event.getAction()) {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ActivityBeforeuse2Binding mBinding = ActivityBeforeuse2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.textviewVideo.setOnClickListener(v->{
            // size() > 1 guards get(1); with zero or one path the user sees the
            // check_video_network toast instead.
            if(mVideoLists.size()>1){
                PlayerActivity.start(UseStep1Activity.this, getTitleText(), mVideoLists.get(1));
            }else{
                Toast.makeText(UseStep1Activity.this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();

            }
        });

        mBinding.textviewNext.setOnClickListener(v->{
            // Next leads to ScanTransmitter rather than to another step screen of this package.
            ScanTransmitter.start(UseStep1Activity.this);
        });
    }

    private void loadFromNet() {
        //从网络获取视频列表
        viewModel.getStepVideoLists(this);

        viewModel.getGuideVideoResMutableLiveData().observe(this,mGuideVideoRes->{
            // A null response leaves the earlier paths in place.
            if(null!=mGuideVideoRes){
                mVideoLists.clear();
                for(GuideVideoRes.VideoInfo videoInfo : mGuideVideoRes.videoInfos){
                    mVideoLists.add(videoInfo.videoPath);
                }
            }
        });

        viewModel.getMessage().observe(this,msg-> Toast.makeText(UseStep1Activity.this, msg, Toast.LENGTH_SHORT).show());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UseStep1Activity.class);
        context.startActivity(intent);
    }

}
