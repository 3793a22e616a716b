package com.norvefen.cgm.view.normal.home.guide.ct2;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.databinding.FragmentUseGuideCt2Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.normal.adapter.VideoAdapter;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Video guide. The first video becomes the header and the rest fill a two-column grid; clicks open
 * PlayerActivity.
 */
public class UseGuideCT2 extends BaseFragment<FragmentUseGuideCt2Binding> implements View.OnClickListener {
    public FragmentUseGuideCt2Binding binding;
    public VideoAdapter videoAdapter;
    /**
     * Mirrors the adapter's elements, so grid positions index straight into it. It never holds the
     * header video.
     */
    public List<GuideVideoRes.VideoInfo> videos = new ArrayList<>();
    public GuideViewModel viewModel;

    @Override
    public void onClick(View view) {
        try {
            // The real click handling runs in handleHeaderClick, wrapped by SystemClickAspect.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspectOf = SystemClickAspect.aspectOf();
            aspectOf.aroundSystemClick(new UseGuideCT2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final void initViewModel() {
        // Activity-scoped, so the result is shared with the activity and any other fragment using
        // the same provider.
        viewModel = new ViewModelProvider(getActivity()).get(GuideViewModel.class);
        // Observed with the view lifecycle, so the binding used inside is not touched after the
        // view is gone.
        viewModel.getGuideVideo().observe(getViewLifecycleOwner(), result -> {
            // Results carrying any other code are ignored entirely.
            if (!TextUtils.isEmpty(result.code) && result.code.equals("CT2_V2.0.0.0")) {
                if (result.success) {
                    GuideVideoRes videoRes = result.data;
                    if (videoRes != null && videoRes.videoInfos != null && videoRes.videoInfos.size() > 0) {
                        videoAdapter.clear();
                        // A copy, so removing the header leaves the response list untouched.
                        List<GuideVideoRes.VideoInfo> demoList = new ArrayList<>(videoRes.videoInfos);
                        // 第一个视频移出出来
                        headVideo = demoList.remove(0);
                        Glide.with(this).load(headVideo.coverImage).into(binding.imageHead);
                        videoAdapter.setElements(demoList);
                        videos.clear();
                        videos.addAll(demoList);
                        binding.imageviewPlay.setVisibility(View.VISIBLE);
                    } else {
                        binding.imageviewPlay.setVisibility(View.GONE);
                    }
                } else {
                    binding.imageviewPlay.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public FragmentUseGuideCt2Binding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUseGuideCt2Binding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentUseGuideCt2Binding binding) {
        super.initView(binding);
        this.binding = binding;
        videoAdapter = new VideoAdapter();
        videoAdapter.setInterface(position -> {
            // Positions past 4 still play, with an empty tag.
            String tag = "";
            switch (position + 1){
                case 0:
                    tag = "使用指南2系列_完整佩戴使用流程";
                    break;
                case 1:
                    tag = "使用指南2系列_下载并登录APP";
                    break;
                case 2:
                    tag = "使用指南2系列_选择并清洁佩戴部位";
                    break;
                case 3:
                    tag = "使用指南2系列_植入传感器";
                    break;
                case 4:
                    tag = "使用指南2系列_APP使用操作";
                    break;
                case 5:
                    tag = "使用指南2系列_结束佩戴";
                    break;
                default:
                    break;
            }
            // Covers clicks on stale positions. For example, position 3 with only 2 videos shows
            // the network message instead.
            if (videos.size() > position && videos.get(position) != null) {
                PlayerActivity.start(getContext(), videos.get(position).title, videos.get(position).videoPath,tag);
            } else {
                showMessage(R.string.check_video_network);
            }
        });

        binding.recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {

            // 12dp converted to pixels for this screen.
            public int spacing = DensityUtil.dip2px(getContext(),12.0F);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // 行间距为间距的值
                outRect.bottom = spacing;
                // 偶数的每行最左边没有间距
                if(position%2==0){
                    outRect.right = spacing;
                }
            }

        });
        binding.recyclerview.setAdapter(videoAdapter);
        // The header is the only view given this listener, but handleHeaderClick still checks the
        // id.
        binding.layoutHeader.setOnClickListener(this);

    }
    public GuideVideoRes.VideoInfo headVideo;
    /**
     * Set by the static block below before any click can reach onClick.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    static {
        ajc$preClinit();
    }
    public static void ajc$preClinit() {
        Factory factory = new Factory("UseGuideCT2.java", UseGuideCT2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.home.guide.ct2.UseGuideCT2", "android.view.View",
                        "view", "", "void"), 152);
    }

    /**
     * Does nothing until the first video has loaded. The header plays with an empty tag and tracks
     * its event here instead.
     */
    public static final void handleHeaderClick(UseGuideCT2 fragment, View view, JoinPoint joinPoint) {
            if (view.getId() == R.id.layout_header) {
                if (fragment.headVideo != null) {
                    TrackingUtil.onEvent(fragment.getContext(), "使用指南2系列_完整佩戴使用流程");
                    Context context = fragment.getContext();
                    PlayerActivity.start(context, fragment.headVideo.title, fragment.headVideo.videoPath,"");
                }
            }
        }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
