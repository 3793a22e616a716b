/*
 * Fetches the guide video list through GuideViewModel and shows it as a header plus a two-column
 * grid. The first video fills the large header image and title, and the rest go to VideoAdapter
 * and to mVideoLists, which maps tapped grid positions back to entries. A network message equal to
 * check_network swaps the content for an error layout whose retry button requests the list again.
 * The observers set in loadFromNet stay registered, so a retried response takes the same path.
 */
package com.norvefen.cgm.view.home.guide;

import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityUseGuideBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.home.guide.response.GuideVideoRes;
import com.norvefen.cgm.view.home.guide.vm.GuideViewModel;

import java.util.ArrayList;
import java.util.List;

public class ActivityUseGuide extends ToolbarActivity {

    private ActivityUseGuideBinding mBinding;

    /**
     * Kept in the same order as the adapter's elements, so a grid position indexes the same video
     * here.
     */
    private List<GuideVideoRes.VideoInfo> mVideoLists = new ArrayList<>();
    /**
     * Null until the first non-empty response arrives; the header click does nothing before then.
     */
    private GuideVideoRes.VideoInfo mFirstVideo;
    private VideoAdapter mVideoAdapter;
    private GuideViewModel viewModel;


    @Override
    protected int getTitleId() {
        return R.string.use_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this activity, so it is not shared with
        // the other guide screens.
        viewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        loadFromNet();
    }

    private void loadFromNet() {
        //从网络获取视频列表
        viewModel.getVideoLists(this);
        // The observers use mBinding and mVideoAdapter, which initView creates; LiveData delivers
        // only once the activity is started. A null or empty response leaves the screen unchanged.
        viewModel.getGuideVideoResMutableLiveData().observe(this, mGuideVideoRes->{
            if (null != mGuideVideoRes && !mGuideVideoRes.videoInfos.isEmpty()) {
                // This takes the first video out of a copy of the response list, so the grid only
                // gets the remaining entries. An empty list is skipped, because remove(0) throws
                // on an empty list.
                List<GuideVideoRes.VideoInfo> videos = new ArrayList<>(mGuideVideoRes.videoInfos);
                mFirstVideo = videos.remove(0);
                //大图icon
                Glide.with(ActivityUseGuide.this)
                        .load(mFirstVideo.coverImage)
                        .into(mBinding.imageHead);
                //text
                mBinding.textWhole.setText(mFirstVideo.title);

                mVideoAdapter.setElements(videos);
                mVideoLists.clear();
                mVideoLists.addAll(videos);
                mBinding.layoutNetError.setVisibility(View.GONE);
                mBinding.scrollview.setVisibility(View.VISIBLE);
            }
        });

        viewModel.getMessage().observe(this, msg -> {
            Toast.makeText(ActivityUseGuide.this, msg, Toast.LENGTH_SHORT).show();
            // Only the check_network message switches to the error layout; every other message is
            // just toasted.
            if (msg.equals(getString(R.string.check_network))) {
                mBinding.layoutNetError.setVisibility(View.VISIBLE);
                mBinding.scrollview.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivityUseGuideBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        //设置RecyclerView
        mVideoAdapter = new VideoAdapter();
        mVideoAdapter.setInterface(position -> {
            // Guards against a position past the mirrored list, showing check_video_network
            // instead of starting the player.
            if (mVideoLists.size() > position && mVideoLists.get(position) != null) {
                PlayerActivity.start(ActivityUseGuide.this, mVideoLists.get(position).title, mVideoLists.get(position).videoPath);
            } else {
                Toast.makeText(ActivityUseGuide.this, getString(R.string.check_video_network), Toast.LENGTH_SHORT).show();
            }
        });

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.recyclerview.setLayoutManager(gridLayoutManager);
        mBinding.recyclerview.setAdapter(mVideoAdapter);

        mBinding.layoutHeader.setOnClickListener(v -> {
            if(mFirstVideo!=null) {
                PlayerActivity.start(this, mFirstVideo.title, mFirstVideo.videoPath);
            }
        });

        // Retrying only re-requests the list; hiding the error layout happens in the list observer
        // when a non-empty list arrives.
        mBinding.textviewRetry.setOnClickListener(view -> {
            //重新获取数据
            viewModel.getVideoLists(this);
        });


    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityUseGuide.class);
        context.startActivity(intent);
    }
}
