/*
 * First screen of the step-by-step guide: it fetches the step video list, keeps the video paths in
 * response order, plays the first one on request and moves on to UseStep1Activity. It also listens
 * on the default EventBus and closes itself when a GuideEvent with action 1 arrives. It registers
 * in onCreate and unregisters in onDestroy, so the bus holds no reference after the activity is
 * gone.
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
import com.norvefen.cgm.databinding.ActivityBeforeuseBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeforeUseActivity extends ToolbarActivity {
    private GuideViewModel viewModel;
    /**
     * Video paths in response order. Index 0 belongs to this screen, while the later step screens
     * each request the step list themselves and read their own index.
     */
    private ArrayList<String> mVideoLists = new ArrayList<>();

    @Override
    protected int getTitleId() {
        return R.string.before_use;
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

    /**
     * MAIN delivers on the UI thread whatever thread posts the event; action values other than 1
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(GuideEvent event) {
        if (1 == event.getAction()) {
            finish();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        ActivityBeforeuseBinding mBinding = ActivityBeforeuseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.textviewVideo.setOnClickListener(v->{
            // Empty until the step list arrives; in that case a toast asks the user to check the
            // network.
            if(mVideoLists.size()>0){
                PlayerActivity.start(BeforeUseActivity.this, getTitleText(), mVideoLists.get(0));
            }else{
                Toast.makeText(BeforeUseActivity.this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();

            }
        });

        mBinding.textviewNext.setOnClickListener(v->{
            UseStep1Activity.start(BeforeUseActivity.this);
        });
    }

    private void loadFromNet() {
        //从网络获取视频列表
        viewModel.getStepVideoLists(this);

        viewModel.getGuideVideoResMutableLiveData().observe(this,mGuideVideoRes->{
            // A null response keeps the previous paths, while a non-null one replaces them.
            if(null!=mGuideVideoRes){
                mVideoLists.clear();
                for(GuideVideoRes.VideoInfo videoInfo : mGuideVideoRes.videoInfos){
                    mVideoLists.add(videoInfo.videoPath);
                }
            }
        });

        viewModel.getMessage().observe(this,msg-> Toast.makeText(BeforeUseActivity.this, msg, Toast.LENGTH_SHORT).show());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BeforeUseActivity.class);
        context.startActivity(intent);
    }
}
