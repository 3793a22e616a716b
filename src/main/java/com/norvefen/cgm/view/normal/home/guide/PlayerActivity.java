/*
 * Plays one video from the URL and title in the launch intent, with mute, floating-window and
 * fullscreen controls kept in step with the activity lifecycle. The start overloads fill the
 * intent extras that init, onPause and onResume read back. Button taps and onResume pass through
 * click aspects by way of closure classes that call back into the static helpers here. On
 * completion the video is reloaded and then paused, coordinated through the resumeAfterComplete
 * flag, and a posted GuideEvent restarts playback. While the floating window exists, pausing and
 * releasing the player are skipped.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.widget.FloatPlayerView;
import com.norvefen.cgm.view.widget.floating.FloatWindow;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerActivity extends ToolbarActivity {
    public OrientationUtils orientationUtils;
    public FloatPlayerView floatPlayerView;
    public StandardGSYVideoPlayer videoPlayer;
    /**
     * Holds the inverse of the player's mute state: set from the sound extra in init, flipped by
     * the sound button, and reapplied to the player in onPrepared.
     */
    public boolean soundOpen = false;
    /**
     * Set when playback completes and cleared on the next prepare, which then pauses the reloaded
     * video.
     */
    public boolean resumeAfterComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_play);
        init();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the player and the controls around it from the intent extras; it must run after
     * setContentView because every view is looked up by id.
     */
    public final void init() {
        videoPlayer = findViewById(R.id.video_player);
        String url = getIntent().getStringExtra("url");
        videoPlayer.setUp(url, true, getIntent().getStringExtra("title"));
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        // Each listener routes its tap through the system click aspect before acting on this
        // activity.
        videoPlayer.getFullscreenButton().setOnClickListener(new FullscreenClickListener(this));
        videoPlayer.getBackButton().setOnClickListener(new BackClickListener(this));
        videoPlayer.startPlayLogic();

        // Only a positive position extra triggers a seek, posted 800 ms later with a 500 ms
        // offset: position 2000 seeks to 2500.
        int position = getIntent().getIntExtra("position", 0);
        if (position > 0) {
            new Handler().postDelayed(() -> videoPlayer.seekTo(position + 500), 800);
        }

        // Sound defaults to on when the extra is absent; the player is muted exactly when sound is
        // off.
        soundOpen = getIntent().getBooleanExtra("sound", true);
        GSYVideoManager.instance().setNeedMute(!soundOpen);
        View floatBtn = findViewById(R.id.img_sv);
        // Only while the video is playing does a tap hand the current position to a floating
        // player and close this screen; otherwise the tap does nothing.
        floatBtn.setOnClickListener(v -> {
            if (videoPlayer.isInPlayingState()) {
                showFloatingVideo(url, videoPlayer.getCurrentPositionWhenPlaying(), getIntent().getStringExtra("title"));
                finish();
            }
        });

        ImageView viewSound = findViewById(R.id.img_sound);
        viewSound.setBackgroundResource(soundOpen ? R.drawable.ic_play_sound_on : R.drawable.ic_play_sound_off);
        // Decides by the player's actual mute state rather than by soundOpen: when muted, the icon
        // turns on, soundOpen becomes true and mute is cleared; when unmuted, the reverse happens.
        findViewById(R.id.img_sound).setOnClickListener(v -> {
            if (GSYVideoManager.instance().isNeedMute()) {
                viewSound.setBackgroundResource(R.drawable.ic_play_sound_on);
                soundOpen = true;
            } else {
                viewSound.setBackgroundResource(R.drawable.ic_play_sound_off);
                soundOpen = false;
            }
            GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
        });

        getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        // Any floating window left from earlier is destroyed when this screen opens.
        if (FloatWindow.get() != null) {
            FloatWindow.destroy();
        }

        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            // Posted from onPrepared to leave the reloaded video paused.
            private void pauseVideo() {
                getVideoPlayer(PlayerActivity.this).onVideoPause();
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                Logger.i("PlayerActivity", "onStartPrepared: ");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Logger.i("PlayerActivity", "onPrepared: ");
                // Reapplies mute from soundOpen on every prepare, including the reload started by
                // onAutoComplete.
                GSYVideoManager.instance().setNeedMute(!isSoundOpen(PlayerActivity.this));
                // After a completion the flag is cleared before pausing, so only this one prepare
                // pauses; the pause itself is posted 100 ms later.
                if (isResumeAfterComplete(PlayerActivity.this)) {
                    setResumeAfterComplete(PlayerActivity.this, false);
                    PlayerActivity.this.getHandler().postDelayed(this::pauseVideo, 100);
                }
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Logger.i("PlayerActivity", "onClickStartIcon: ");

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                Logger.i("PlayerActivity", "onClickStartError: ");

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Logger.i("PlayerActivity", "onClickStop: ");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                Logger.i("PlayerActivity", "onAutoComplete: ");
                // Sets the flag before restarting, so the coming onPrepared pauses the reloaded
                // video instead of letting it play again.
                setResumeAfterComplete(PlayerActivity.this, true);
                getVideoPlayer(PlayerActivity.this).startPlayLogic();
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }
        });
    }

    /**
     * Shows the video in a draggable floating window built on the application context and starts
     * it at the given position; the caller finishes this activity right after. It returns at once
     * if a floating window already exists, so at most one is shown.
     */
    public final void showFloatingVideo(String url, long position, String title) {
        if (FloatWindow.get() != null)
            return;

        floatPlayerView = new FloatPlayerView(getApplicationContext());
        FloatWindow.with(getApplicationContext())
                .setView(floatPlayerView)
                .setWidth(0, 0.6f)                               //设置控件宽高
                .setHeight(0, 0.5f)
                .setX(0, 0.8f)                                   //设置控件初始位置
                .setY(1, 0.3f)
                .setMoveType(2)                               //设置拖动方式
                .setFilter(false)                           //设置显示的Activity
                .setMoveStyle(500L, new BounceInterpolator()) //设置贴边动画时长为500ms，弹跳插值器
                .setOnClick(v -> {
                    floatPlayerView.setVideoPlayerClick();
                })
                .build();
        FloatWindow.get().show();

        floatPlayerView.videoPlay(url, position, title);
    }

    /**
     * Delivered on the main thread; only VIDEO_PLAY events act, and only once videoPlayer exists.
     * Unlike init, the seek uses the event time as given with no 500 ms offset, and a time of zero
     * or less skips the seek.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull GuideEvent e) {
        if (GuideEvent.VIDEO_PLAY == e.getAction()) {
            if (videoPlayer != null) {
                videoPlayer.startPlayLogic();
                if (e.getTime() > 0) {
                    new Handler().postDelayed(() -> {
                        videoPlayer.seekTo(e.getTime());
                    }, 800);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Detaches the callbacks first, so completion and prepare events no longer reach this
        // activity's restart and pause logic while it closes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only screens opened with a positive position write back. The saved position is 500 ms
        // ahead of the current one, so a current position of 12000 saves 12500, and the sound
        // state is saved with it.
        int position = getIntent().getIntExtra("position", 0);
        if (position > 0) {
            BeforeUseCT3.mVideoPos = (int) videoPlayer.getCurrentPositionWhenPlaying() + 500;
            BeforeUseCT3.mIsSoundOpen = this.soundOpen;
        }
        // While a floating window exists, the player is not paused here.
        if (FloatWindow.get() == null) {
            videoPlayer.onVideoPause();
        }
        // The tag extra, when present, ends the tracked page that resumeVideoAndTrack began.
        String tag = getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            TrackingUtil.onPageEnd(this, tag);
        }
    }

    @Override
    public boolean onFullScreen() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players only when no floating window exists.
        if (FloatWindow.get() == null) {
            GSYVideoManager.releaseAllVideos();
        }
        OrientationUtils orientationUtils = this.orientationUtils;
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    // The resume body runs through the system click aspect, then the single click aspect.
    @Override
    public void onResume() {
        try {
            // The join point describes the onResume execution on this activity; the closure
            // carries the activity and the join point on to guardResume.
            JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.aroundSystemClick(new PlayerActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Built once in the static initializer and shared by every onResume call.
     */
    public static JoinPoint.StaticPart onResumeStaticPart;

    /**
     * The real resume body: super.onResume runs first, then the player resumes, then the tag
     * extra, when present, starts page tracking that onPause ends.
     */
    public static final void resumeVideoAndTrack(PlayerActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
        activity.videoPlayer.onVideoResume();
        String tag = activity.getIntent().getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            TrackingUtil.onPageBegin(activity, tag);
        }
    }

    /**
     * Lets the static resumeVideoAndTrack reach the superclass onResume, which a static method
     * cannot call through super.
     */
    private void superOnResume() {
        super.onResume();
    }

    static {
        // Runs at class load, before any onResume can use onResumeStaticPart.
        initStaticParts();
    }

    /**
     * The second aspect layer: wraps the resume body in a closure for the single click aspect's
     * around advice, while itself being the body that the system click aspect runs.
     */
    public static final void guardResume(PlayerActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, joinPoint};
        aspect.aroundSingleClick(new PlayerActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PlayerActivity.java", PlayerActivity.class);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.PlayerActivity", "", "", "", "void"), 309);
    }

    /**
     * Rethrows any Throwable unwrapped; the generic throws clause lets onResume pass on checked
     * exceptions it cannot declare.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These static accessors let the listeners, closures and callback reach this activity's state.
     */
    public static OrientationUtils getOrientationUtils(PlayerActivity activity) {
        return activity.orientationUtils;
    }

    public static StandardGSYVideoPlayer getVideoPlayer(PlayerActivity activity) {
        return activity.videoPlayer;
    }

    public static boolean isSoundOpen(PlayerActivity activity) {
        return activity.soundOpen;
    }

    public static boolean isResumeAfterComplete(PlayerActivity activity) {
        return activity.resumeAfterComplete;
    }

    public static boolean setResumeAfterComplete(PlayerActivity activity, boolean resumeAfterComplete) {
        activity.resumeAfterComplete = resumeAfterComplete;
        return resumeAfterComplete;
    }

    /**
     * Sets no position or sound extra, so init reads position 0 and sound on, which skips the seek
     * and the write-back in onPause.
     */
    public static void start(Context context, String title, String url) {
        start(context, title, url, null);
    }

    /**
     * tag may be null, and onResume and onPause then skip tracking. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start this screen.
     */
    public static void start(Context context, String title, String url, String tag) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The only overload that sets position and sound, which enables the seek in init and the
     * write-back in onPause.
     */
    public static void start(Context context, String title, String url, int position, boolean sound, String tag) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("position", position);
        intent.putExtra("sound", sound);
        intent.putExtra("tag", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
