package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvefen.cgm.databinding.LayoutFloatingVideoBinding;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.widget.floating.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * Small player shown in the floating window. Close ends the window and tells the guide page the
 * position to resume at; enlarge goes back to the full player at the current position.
 */
public class FloatPlayerView extends FrameLayout {
    public final LayoutFloatingVideoBinding binding;
    public final StandardGSYVideoPlayer videoPlayer;
    public String url;
    public String title;

    public FloatPlayerView(Context context) {
        super(context);
        binding = LayoutFloatingVideoBinding.inflate(LayoutInflater.from(context), this, true);
        videoPlayer = new StandardGSYVideoPlayer(context);
        binding.surfaceContainer.addView(videoPlayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.start.setOnClickListener(v -> setVideoPlayerClick());
        binding.btnClose.setOnClickListener(v -> {
            long position = videoPlayer.getCurrentPositionWhenPlaying();
            FloatWindow.destroy();
            GSYVideoManager.releaseAllVideos();
            EventBus.getDefault().post(new GuideEvent(GuideEvent.VIDEO_CLOSE, position));
        });
        binding.btnBig.setOnClickListener(v -> {
            int position = (int) videoPlayer.getCurrentPositionWhenPlaying();
            FloatWindow.destroy();
            PlayerActivity.start(getContext(), title, url, position, !GSYVideoManager.instance().isNeedMute(), null);
        });
    }

    /**
     * Plays url from position (ms), seeking 800 ms after the start like the full player.
     */
    public void videoPlay(String url, long position, String title) {
        this.url = url;
        this.title = title;
        videoPlayer.setUp(url, true, title);
        videoPlayer.startPlayLogic();
        if (position > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> videoPlayer.seekTo(position), 800);
        }
    }

    /**
     * A tap on the window pauses or resumes playback.
     */
    public void setVideoPlayerClick() {
        if (videoPlayer.isInPlayingState()) {
            videoPlayer.onVideoPause();
        } else {
            videoPlayer.onVideoResume();
        }
    }
}
