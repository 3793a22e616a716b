/*
 * Preparation screen for the setup flow. It fetches a guide video list, then loops the first video
 * inline, muted by default, over a cover image. Tapping the video opens a full player at the
 * current position with the current sound setting. Two static fields, mVideoPos and mIsSoundOpen,
 * carry the position and sound state between onPause, the GuideEvent.VIDEO_CLOSE handler and
 * playVideo; onDestroy resets them. onResume goes through two aspect layers before onResumeBody
 * runs. The activity finishes on a successful transmitter init, or passes RESULT_OK back when the
 * next step succeeds.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityBeforeuseCt3Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.widget.floating.FloatWindow;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用前准备
 */
public class BeforeUseCT3 extends ToolbarActivity {
    // onResume 的织入连接点
    public static JoinPoint.StaticPart resumeStaticPart = null;

    /**
     * This is assigned in initView. Before that it is null, as is videoView.
     */
    public ActivityBeforeuseCt3Binding binding;
    /**
     * Starts empty, not null, so the videoInfos checks work before any fetch result arrives. A
     * successful response replaces it.
     */
    public GuideVideoRes guideVideo = new GuideVideoRes();
    public HomeViewModel homeViewModel;
    public GuideViewModel guideViewModel;

    // 视频
    public VideoView videoView;
    /**
     * Position in milliseconds, shared by every instance. onPause and VIDEO_CLOSE write it, and
     * playVideo seeks to it when it is above zero.
     */
    public static int mVideoPos = 0;
    /**
     * Flipped by the sound button and handed to PlayerActivity. At rendering start it is applied
     * again to set the icon and volume.
     */
    public static boolean mIsSoundOpen = false;
    /**
     * Assigned in the prepared callback. The error listener checks whether a failing player is
     * this one.
     */
    public MediaPlayer mediaPlayer;

    static {
        // Runs once when the class loads, so resumeStaticPart is set before any onResume builds a
        // join point from it.
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory;
        // Builds the static join point that describes the execution of onResume. Each resume pairs
        // it with the instance.
        resumeStaticPart = (factory = new Factory("BeforeUseCT3.java", BeforeUseCT3.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.ct3.BeforeUseCT3", "", "",
                "", "void"), 111);
    }

    public static void start(Activity activity) {
        // Uses request code 2, so the caller sees the RESULT_OK that onActivityResult passes on.
        activity.startActivityForResult(new Intent(activity, BeforeUseCT3.class), 2);
    }

    public final void playVideo() {
        // Stores 2 through setInsulinUseType on every call, even when there is no video to play.
        PreferenceSource.setInsulinUseType(2);
        // With a null or empty list, nothing below runs and the screen stays unchanged.
        if (guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
            binding.loading.setVisibility(View.VISIBLE);
            binding.imageviewBeforeuse.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            binding.ivSound.setVisibility(View.GONE);
            // While a floating window exists, inline playback is paused and the spinner is hidden
            // instead of starting.
            if (FloatWindow.get() != null) {
                binding.loading.setVisibility(View.GONE);
                videoView.pause();
            } else {
                videoView.setBackgroundColor(Color.TRANSPARENT);
                videoView.setVisibility(View.VISIBLE);
                videoView.requestFocus();
                videoView.start();
                binding.ivSound.setVisibility(View.VISIBLE);
                binding.imageviewPlay.setVisibility(View.GONE);
                // 播放出错时重新加载，并跳回出错前的位置. A player that failed before it was ever
                // prepared (a dead link or an unplayable file) is not reloaded: the spinner stops
                // and the cover stays.
                videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
                    if (mediaPlayer != this.mediaPlayer) {
                        binding.loading.setVisibility(View.GONE);
                        return true;
                    }
                    // The position is read before setVideoURI reloads the player. After 800 ms the
                    // code seeks 800 ms past it, so a failure at 12000 lands at 12800.
                    int currentPos = mediaPlayer.getCurrentPosition();
                    binding.loading.setVisibility(View.VISIBLE);
                    videoView.setVideoURI(Uri.parse(guideVideo.videoInfos.get(0).videoPath));
                    videoView.start();
                    new Handler().postDelayed(() -> videoView.seekTo(currentPos + 800), 800);
                    return true;
                });
                // Zero means start from the beginning. A stored 30000 gives a seek to 30800 after
                // an 800 ms delay.
                if (mVideoPos > 0) {
                    new Handler().postDelayed(() -> videoView.seekTo(mVideoPos + 800), 800);
                }
            }
        }
    }

    /**
     * Delivered on the main thread while the activity is registered, from onCreate until
     * onDestroy. VIDEO_CLOSE supplies the full player's position, which is cast to int, stored,
     * and used to restart inline playback from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull GuideEvent event) {
        if (GuideEvent.VIDEO_CLOSE == event.getAction()) {
            mVideoPos = (int) event.getTime();
            playVideo();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityBeforeuseCt3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        videoView = binding.videoPlayer;
        // The cover opens the full player from the start, with no position or sound flag. When no
        // list is loaded it shows a network hint instead.
        binding.imageviewBeforeuse.setOnClickListener(v -> {
            if (guideVideo != null && guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
                PlayerActivity.start(this, guideVideo.videoInfos.get(0).title, guideVideo.videoInfos.get(0).videoPath,"准备页视频");
            } else {
                showMessage(getString(R.string.check_video_network));
            }
        });
        // The result of the next step comes back through onActivityResult.
        binding.textviewNext.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "准备页_下一步");
            UseStepCT3_1.start(this);
        });

        videoView.setOnClickListener(v -> {
            TrackingUtil.onEvent(this, "准备页_完整佩戴使用流程视频");
            if (guideVideo != null && guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
                // Passes the live position and mIsSoundOpen so the full player continues where the
                // inline one was.
                PlayerActivity.start(this, guideVideo.videoInfos.get(0).title, guideVideo.videoInfos.get(0).videoPath, videoView.getCurrentPosition(), mIsSoundOpen,"完整佩戴使用流程");
            } else {
                showMessage(getString(R.string.check_video_network));
            }
        });
        binding.ivSound.setOnClickListener(v -> {
            // The branch reads the old flag, and the flip happens afterward. Before the player is
            // prepared, only the icon and the flag change; the volume follows at rendering start.
            if (mIsSoundOpen) {
                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_off);
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(0, 0);
                }
            } else {
                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_on);
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(1, 1);
                }
            }
            mIsSoundOpen = !mIsSoundOpen;
        });
    }

    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getUnread().observe(this, read -> {
            // The unread badge is skipped when getNeedShowBC is true, because getMenuId then gives
            // no customer menu, or when the menu is not yet created.
            if (PreferenceSource.getNeedShowBC())
                return;
            if (getMenu() == null)
                return;
            if (read) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });

        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        guideViewModel.getGuideVideo().observe(this, guideVideoResRet -> {
            // Only responses whose code equals the string requested below are handled. Any other
            // response, success or failure, is ignored.
            if (!TextUtils.isEmpty(guideVideoResRet.code) && guideVideoResRet.code.equals("Anytime4_V2.0.0.0")) {
                if (guideVideoResRet.success) {
                    GuideVideoRes data = guideVideoResRet.data;
                    if (data != null) {
                        guideVideo = data;
                        // playVideo runs before this branch sets the URI and listeners, and it
                        // does nothing when the new list is empty.
                        if (!videoView.isPlaying()) {
                            playVideo();
                        }
                        if (guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
                            Glide.with(this).load(guideVideo.videoInfos.get(0).coverImage).into(binding.imageviewBeforeuse);
                            videoView.setVideoURI(Uri.parse(guideVideo.videoInfos.get(0).videoPath));
                            videoView.setOnPreparedListener(mediaPlayer -> {
                                this.mediaPlayer = mediaPlayer;
                                // Every prepared player starts muted. The rendering-start callback
                                // then applies the sound flag.
                                mediaPlayer.setVolume(0, 0);
                                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                    @Override
                                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                                        // The first rendered frame hides the play icon, cover and
                                        // spinner. Buffering start and end show and hide the
                                        // spinner.
                                        if (i == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                            binding.imageviewPlay.setVisibility(View.GONE);
                                            binding.imageviewBeforeuse.setVisibility(View.INVISIBLE);
                                            binding.loading.setVisibility(View.GONE);
                                            if (!mIsSoundOpen) {
                                                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_off);
                                                if (BeforeUseCT3.this.mediaPlayer != null) {
                                                    BeforeUseCT3.this.mediaPlayer.setVolume(0, 0);
                                                }
                                            } else {
                                                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_on);
                                                if (BeforeUseCT3.this.mediaPlayer != null) {
                                                    BeforeUseCT3.this.mediaPlayer.setVolume(1, 1);
                                                }
                                            }
                                            videoView.setBackgroundColor(Color.TRANSPARENT);
                                        } else if (i == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                                            binding.loading.setVisibility(View.VISIBLE);
                                        } else if (i == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                            binding.loading.setVisibility(View.GONE);
                                        }
                                        return true;
                                    }
                                });
                            });
                            // Restarting on completion makes the inline video loop without end.
                            videoView.setOnCompletionListener(mediaPlayer -> videoView.start());
                        } else {
                            // A successful but empty list hides the play icon, so only the cover
                            // stays.
                            binding.imageviewPlay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A server message is preferred; an empty one falls back to the generic
                    // network text.
                    if (!TextUtils.isEmpty(guideVideoResRet.msg)) {
                        showMessage(guideVideoResRet.msg);
                    } else {
                        showMessage(R.string.check_network);
                    }
                    binding.imageviewPlay.setVisibility(View.GONE);
                }
            }
        });
        // The request goes out after both observers are attached, so its result reaches them.
        guideViewModel.getVideoLists("Anytime4_V2.0.0.0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the first use step closes this screen too, and this screen reports
        // RESULT_OK to its own caller.
        if (requestCode == UseStepCT3_1.REQUEST_CODE_CT3_USESTEP_1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackingUtil.onEvent(this, "准备页_返回");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared state means the next instance starts at position zero and muted.
        mVideoPos = 0;
        mIsSoundOpen = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_customer) {
            homeViewModel.startOnlineSupport(this);
            showCustomerRead();
            TrackingUtil.onEvent(this, "准备页_客服");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getTitleId() {
        return R.string.prepare_1_3;
    }

    @Override
    public int getMenuId() {
        // The customer menu appears only when getNeedShowBC is false. The unread observer and
        // onResumeBody apply the same condition.
        return PreferenceSource.getNeedShowBC() ? super.getMenuId() : R.menu.menu_costumer;
    }

    @Override
    public boolean setTitleTextBold() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            // The position is saved after pausing so that playVideo can seek back to it on resume.
            mVideoPos = videoView.getCurrentPosition();
        }
        TrackingUtil.onPageEnd(this, "准备页");
    }

    // onResume 经 SystemClickAspect 与 SingleClickAspect 两层切面后才执行 onResumeBody
    @Override
    public void onResume() {
        try {
            // Each resume builds a new join point with this as target. The chain runs from
            // aroundSystemClick to AjcClosure3, then guardSystemClick, aroundSingleClick,
            // AjcClosure1, and finally onResumeBody. The body, including super.onResume, runs only
            // if both aspects invoke their closure.
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            aspect.aroundSystemClick(new BeforeUseCT3$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect chain unchanged, with no wrapping. The throw
            // keyword satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The middle link between the two aspects. It repacks the same activity and join point for the
     * SingleClickAspect layer.
     */
    public static final void guardSystemClick(BeforeUseCT3 activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {activity, joinPoint};
        aspect.aroundSingleClick(new BeforeUseCT3$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    public static final void onResumeBody(BeforeUseCT3 activity, JoinPoint joinPoint) {
        // A static method cannot call super.onResume, so the instance helper superOnResume makes
        // the call.
        activity.superOnResume();
        if (!PreferenceSource.getNeedShowBC()) {
            // The unread count is refreshed 1000 ms after resume, and only when the customer menu
            // is in use.
            activity.getHandler().postDelayed(() -> activity.homeViewModel.getUnreadMessage(activity), 1000);
        }
        // videoView is null until initView has run, so this skips playback if resume comes first.
        if (activity.videoView != null) {
            activity.playVideo();
        }
        TrackingUtil.onPageBegin(activity, "准备页");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // Any other transmitter state leaves the screen open.
        if (state.newState == TransmitterState.INIT_SUCCESS){
            finish();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnResume() {
        super.onResume();
    }
}
