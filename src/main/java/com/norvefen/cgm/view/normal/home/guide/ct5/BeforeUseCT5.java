/*
 * Preparation screen for the CT5 sensor. It requests the guide videos tagged "Anytime5" through
 * GuideViewModel, then plays the first one inline, muted and looping over a cover image. Its
 * buttons lead to the next step or to device connection (NFC read, an NFC settings prompt, or QR
 * scan), but only while no watch is logged in and no watch QR code is stored. The playback
 * position and sound state live in static fields so that onPause, the full-screen player's close
 * event and onResume can share them. onResume passes through two aspect closures before its body
 * runs, and a transmitter reporting INIT_SUCCESS ends the screen with RESULT_OK.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.helper.Logger;

import com.bumptech.glide.Glide;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityBeforeuseCt5Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.connect.ct5.CT5QrScan;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCFail;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCReadActivity;
import com.norvefen.cgm.view.normal.home.guide.event.GuideEvent;
import com.norvefen.cgm.view.normal.watch.SmartWatch;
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
 * 准备页面
 */
public class BeforeUseCT5 extends ToolbarActivity {

    /**
     * Built once by the static initializer below, then combined with the instance in each onResume
     * call through Factory.makeJP.
     */
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    public GuideViewModel guideViewModel;
    public HomeViewModel homeViewModel;
    public GuideVideoRes guideVideo = new GuideVideoRes();
    public ActivityBeforeuseCt5Binding binding;
    public VideoView videoView;
    public MediaPlayer mediaPlayer;
    /**
     * Last inline playback position in milliseconds. onPause saves it, and dealNotify sets it from
     * the full-screen player. playVideo seeks past it only when it is above 0, and onDestroy
     * resets it to 0.
     */
    public static int mVideoPos = 0;
    /**
     * Whether the user has unmuted the video. Both the sound button and the first-frame callback
     * read it to set the icon and the volume, either 0 or 1.
     */
    public static boolean mIsSoundOpen = false;

    static {
        initJoinPoints();
    }

    // Join point describing onResume, handed to the click aspects
    public static void initJoinPoints() {
        Factory factory = new Factory("BeforeUseCT5.java", BeforeUseCT5.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.ct5.BeforeUseCT5", "", "",
                        "", "void"), 117);
    }

    /**
     * Started for a result with request code 3. onTransmitterStateReceived later sets RESULT_OK
     * before finishing, so the caller can tell the sensor was initialized here.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BeforeUseCT5.class);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Calls setInsulinUseType(2) every time, even when there is nothing to play. Playback starts
     * only once a video list with at least one entry has arrived, so calls made earlier from
     * onResume or dealNotify only record that value.
     */
    public final void playVideo() {
        PreferenceSource.setInsulinUseType(2);
        if (guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
            binding.imageviewBeforeuse.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            binding.ivSound.setVisibility(View.GONE);

            // While a floating window exists, the inline video stays paused and hidden. Otherwise
            // it is shown, started and given focus.
            if (FloatWindow.get() != null) {
                binding.loading.setVisibility(View.GONE);
                videoView.pause();//悬浮窗在显示时暂停播放
            } else {
                videoView.setBackgroundColor(Color.TRANSPARENT);
                videoView.setVisibility(View.VISIBLE);
                videoView.requestFocus();
                videoView.start();
                binding.ivSound.setVisibility(View.VISIBLE);
                binding.imageviewPlay.setVisibility(View.GONE);

                // On a playback error, reload the first video and resume slightly past where it
                // failed. The seek is posted 800 ms later with the same 800 ms added to offset the
                // wait. Example: an error at 12,000 ms seeks to 12,800 ms. A player that failed
                // before it was ever prepared (a dead link or an unplayable file) is not reloaded:
                // the spinner stops and the cover stays.
                videoView.setOnErrorListener((mp, what, extra) -> {
                    if (mp != mediaPlayer) {
                        binding.loading.setVisibility(View.GONE);
                        return true;
                    }
                    int lastPosition = mp.getCurrentPosition();
                    videoView.setVideoURI(Uri.parse(guideVideo.videoInfos.get(0).videoPath));
                    videoView.start();
                    new Handler().postDelayed(() -> videoView.seekTo(lastPosition + 800), 800);
                    return true;
                });
                // Resumes near the saved position using the same 800 ms wait and offset as the
                // error path. Example: mVideoPos 5,000 gives a seek to 5,800 ms. On the first play
                // the position is 0, so there is no seek.
                if (mVideoPos > 0) {
                    new Handler().postDelayed(() -> videoView.seekTo(mVideoPos + 800), 800);
                }
            }
        }
    }

    @Override
    public int getTitleId() {
        return R.string.prepare_1_3;
    }

    @Override
    public boolean setTitleTextBold() {
        return true;
    }

    @Override
    public int getMenuId() {
        // The customer-service menu appears only when getNeedShowBC is false. The same flag also
        // gates the unread-badge observer and the unread poll in resumeBody.
        if (!PreferenceSource.getNeedShowBC()) {
            return R.menu.menu_costumer;
        } else {
            return super.getMenuId();
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityBeforeuseCt5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        videoView = binding.videoPlayer;
        // Tapping the cover opens the full player from the start of the first video. If the list
        // has not loaded, a network hint is shown instead.
        binding.imageviewBeforeuse.setOnClickListener(v -> {
            if (guideVideo != null && guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
                PlayerActivity.start(this, guideVideo.videoInfos.get(0).title, guideVideo.videoInfos.get(0).videoPath, "准备页视频");
            } else {
                showMessage(getString(R.string.check_video_network));
            }
        });

        // UseStepCT5 opens only when no watch is logged in and no watch QR code is stored.
        // Otherwise a dialog explains that the watch must be logged out first.
        binding.layoutImplantedConnectedDevice.textviewNext.setOnClickListener(v -> {
            if (!PreferenceSource.getWatchLoggedin() &&
                    TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                TrackingUtil.onEvent(this, "5准备页_下一步");
                UseStepCT5.start(this);
            } else {
                showWatchLoginDialog();
            }
        });

        binding.layoutImplantedConnectedDevice.textviewImplanted.setOnClickListener(v -> {
            if (!PreferenceSource.getWatchLoggedin() &&
                    TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                TrackingUtil.onEvent(this, "5准备页_连接设备");
                // The connection route depends on the device. With no NFC hardware it opens the QR
                // scanner, with NFC off it shows the prompt dialog, and with NFC on it opens
                // NFCReadActivity.
                NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                if (nfcAdapter != null) {
                    if (nfcAdapter.isEnabled()) {
                        //开了nfc
                        NFCReadActivity.start(this);
                    } else {
                        //没开nfc
                        showNfcOpenDialog();
                    }
                } else {
                    //跳转二维码
                    CT5QrScan.start(this);
                }
            } else {
                showWatchLoginDialog();
            }
        });


        // Hands the current position and sound state to the full-screen player. When that player
        // closes, it posts a GuideEvent that dealNotify uses to resume inline playback.
        videoView.setOnClickListener(v -> {
            if (guideVideo != null && guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
                PlayerActivity.start(this, guideVideo.videoInfos.get(0).title, guideVideo.videoInfos.get(0).videoPath, videoView.getCurrentPosition(), mIsSoundOpen, "完整佩戴使用流程");
            } else {
                showMessage(getString(R.string.check_video_network));
            }
        });

        // Reads the old flag to set the new icon and volume, then flips the flag. Example: if
        // sound is on, the icon turns to off, the volume goes to 0 and the flag becomes false. The
        // volume is left alone until a prepared player has been stored.
        binding.ivSound.setOnClickListener(v -> {
            if (mIsSoundOpen) {
                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_off);
                if (mediaPlayer != null)
                    mediaPlayer.setVolume(0, 0);
            } else {
                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_on);
                if (mediaPlayer != null)
                    mediaPlayer.setVolume(1, 1);
            }
            mIsSoundOpen = !mIsSoundOpen;
        });
        binding.imageviewClose.setOnClickListener(v -> {
            PreferenceSource.setCheckBeforeUseCT5Tip();
            binding.constraintlayoutTip.setVisibility(View.GONE);
        });
    }

    /**
     * NFC_RECOGNITION_TIMES is a static counter owned by ConstantsLibrary and is not reset here.
     * The dialog shows for counter values 0 and 1, incrementing each time. From the third attempt
     * on, NFCFail opens with TYPE_NFC_CLOSED instead.
     */
    public final void showNfcOpenDialog() {
        if (ConstantsLibrary.NFC_RECOGNITION_TIMES >= 2) {
            NFCFail.start(this, NFCFail.TYPE_NFC_CLOSED);
            return;
        } else {
            ConstantsLibrary.NFC_RECOGNITION_TIMES++;
        }
        CommonDialog.showDialog(getString(R.string.nfc_close),
                getString(R.string.open_nfc_tip),
                null, "取消",
                "开启",
                "nfc", new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // Opening the NFC settings screen can fail if no activity handles the
                        // intent. The failure is logged, and nothing else happens.
                        try {
                            Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
                            startActivity(setNfc);
                        } catch (Exception e) {
                            Logger.e("BeforeUseCT5", "showNFCOpenDialog ", e);
                        }
                    }

                    @Override
                    public void doCancel() {

                    }
                });
    }

    public final void showWatchLoginDialog() {
        // Takes the name of the logged-in watch first, otherwise the name tied to the stored QR
        // code, and an empty string if neither applies. The same name fills all three slots of the
        // message format.
        String infoEn = "";
        if (PreferenceSource.getWatchLoggedin()) {
            infoEn = PreferenceSource.getWatchName();
        } else if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
            infoEn = PreferenceSource.getZyWatchName();
        }
        String title = getString(R.string.watch_login_need_know);
        String content = getString(R.string.watch_logged_in_tip_ct3_format, infoEn, infoEn, infoEn);

        // doConfirm does nothing. doCancel opens SmartWatch with false.
        CommonDialog.showDialog(title,
                content,
                getString(R.string.to_watch_logout),
                getString(R.string.i_know),
                3, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {

                    }

                    @Override
                    public void doCancel() {
                        SmartWatch.start(BeforeUseCT5.this, false);
                    }
                });
    }

    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Badge updates are dropped while the menu has not been created or while the
        // customer-service menu is hidden.
        homeViewModel.getUnread().observe(this, aBoolean -> {
            if (PreferenceSource.getNeedShowBC()) {
                return;
            }
            if (getMenu() == null) {
                return;
            }
            if (aBoolean) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        guideViewModel.getGuideVideo().observe(this, ret -> {
            // Only responses whose code is "Anytime5", matching the request made at the end of
            // this method, are handled. Any other code leaves the screen unchanged.
            if (!TextUtils.isEmpty(ret.code) && ret.code.equals("Anytime5")) {
                if (ret.success) {
                    if (ret.data != null) {
                        guideVideo = ret.data;
                        if (!videoView.isPlaying()) {
                            playVideo();
                        }
                        if (guideVideo.videoInfos != null && guideVideo.videoInfos.size() > 0) {
                            Glide.with(this).load(guideVideo.videoInfos.get(0).coverImage).into(binding.imageviewBeforeuse);
                            videoView.setVideoURI(Uri.parse(guideVideo.videoInfos.get(0).videoPath));
                            // Stores the prepared player so the sound button and the error
                            // listener can use it; the error listener compares against it. The
                            // video always starts muted until the first frame applies the sound
                            // state.
                            videoView.setOnPreparedListener(player -> {
                                this.mediaPlayer = player;
                                player.setVolume(0, 0);
                                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                                    @Override
                                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                        // The cover, play icon and spinner are hidden only when
                                        // the first frame actually renders, so the cover image
                                        // stays up while the video buffers.
                                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                            binding.imageviewPlay.setVisibility(View.GONE);
                                            binding.imageviewBeforeuse.setVisibility(View.INVISIBLE);
                                            binding.loading.setVisibility(View.GONE);

                                            if (!mIsSoundOpen) {
                                                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_off);
                                                if (mediaPlayer != null)
                                                    mediaPlayer.setVolume(0, 0);
                                            } else {
                                                binding.ivSound.setBackgroundResource(R.drawable.ic_sound_on);
                                                if (mediaPlayer != null)
                                                    mediaPlayer.setVolume(1, 1);
                                            }
                                            videoView.setBackgroundColor(Color.TRANSPARENT);
                                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                            binding.loading.setVisibility(View.GONE);
                                        }
                                        return true;
                                    }
                                });
                            });
                            // Restarts the video on completion, so the inline video loops.
                            videoView.setOnCompletionListener((MediaPlayer mp) -> {
                                videoView.start();
                            });
                        } else {
                            // With an empty list the play icon is hidden but the cover stays in
                            // place.
                            binding.imageviewPlay.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Shows the server's message if it has one, otherwise a generic network hint.
                    if (!TextUtils.isEmpty(ret.msg)) {
                        showMessage(ret.msg);
                    } else {
                        showMessage(R.string.check_network);
                    }
                    binding.imageviewPlay.setVisibility(View.GONE);
                }
            }
        });

        // The result arrives through the getGuideVideo observer above, not as a return value.
        guideViewModel.getVideoLists("Anytime5");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TrackingUtil.onEvent(this, "5准备页_返回");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The statics outlive this instance, so they are reset to start the next visit at position
        // 0 and muted.
        mVideoPos = 0;
        mIsSoundOpen = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_customer) {
            // Opens online support and clears the unread badge right away.
            homeViewModel.startOnlineSupport(this);
            showCustomerRead();
            TrackingUtil.onEvent(this, "5准备页_客服");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses before saving the position, so the value stored is where playback stopped.
            // resumeBody calls playVideo, which seeks back to it.
            videoView.pause();
            mVideoPos = videoView.getCurrentPosition();
        }
        TrackingUtil.onPageEnd(this, "5皮肤准备页");
    }

    // onResume runs through SystemClickAspect, then SingleClickAspect, then resumeBody
    @Override
    public void onResume() {
        try {
            // Uses this activity as both the this and the target of the runtime join point.
            JoinPoint point = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            // The closure carries the activity and the join point, and its run calls
            // resumeWrapped. The aspect decides whether and when that happens.
            aspect.aroundSystemClick(new BeforeUseCT5ResumeWrapClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the aspects leave onResume as it is, with no wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Second stage of onResume. It passes a closure that calls resumeBody to SingleClickAspect.
     */
    public static final void resumeWrapped(BeforeUseCT5 activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new BeforeUseCT5ResumeBodyClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static, so it reaches the superclass onResume through superOnResume. The unread check is
     * posted 1,000 ms later. playVideo is skipped while videoView is still null.
     */
    public static final void resumeBody(BeforeUseCT5 activity, JoinPoint point) {
        activity.superOnResume();
        if (!PreferenceSource.getNeedShowBC()) {
            activity.getHandler().postDelayed(() -> activity.homeViewModel.getUnreadMessage(activity), 1 * 1000);
        }
        if (activity.videoView != null) {
            activity.playVideo();
        }
        TrackingUtil.onPageBegin(activity, "5皮肤准备页");
    }

    /**
     * A static method cannot call super.onResume, so this instance helper does it for resumeBody.
     */
    private void superOnResume() {
        super.onResume();
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the method never returns normally.
        throw (T) thrown;
    }

    /**
     * 监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealNotify(@NonNull GuideEvent notify) {
        // Runs on the main thread when the full-screen player closes. Its time is cast to int, and
        // playVideo then seeks 800 ms past it after 800 ms.
        if (GuideEvent.VIDEO_CLOSE == notify.getAction()) {
            mVideoPos = (int) notify.getTime();
            playVideo();
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // Only INIT_SUCCESS triggers the result. Then RESULT_OK is set and the screen finishes
        // after 100 ms.
        if (state.newState == TransmitterState.INIT_SUCCESS) {
            setResult(RESULT_OK);
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }
}
