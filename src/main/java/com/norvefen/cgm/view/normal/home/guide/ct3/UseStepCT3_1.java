/*
 * Drives the first step of the CT3 transmitter setup, an activity the caller opens for a result.
 * onCreate registers for events, creates the view models and requests the step video list; the
 * observer fills videoPaths, which the video link later reads. onResume goes through
 * SystemClickAspect and SingleClickAspect closures before trackResumeAdvice calls the real
 * super.onResume, schedules an unread-message check and starts page tracking. The next-step button
 * either opens the transmitter scanner or shows the watch login dialog. The activity finishes
 * itself when the scanner returns RESULT_OK or a transmitter reports INIT_SUCCESS.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUseStepCt31Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.scan.ScanTransmitterCT3;
import com.norvefen.cgm.view.normal.watch.SmartWatch;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UseStepCT3_1 extends ToolbarActivity {
    /**
     * Request code passed by start; the caller matches it when this screen reports RESULT_OK.
     */
    public static final int REQUEST_CODE_CT3_USESTEP_1 = 1;
    /**
     * Built once in the static initializer and used by onResume to create each join point.
     */
    public static JoinPoint.StaticPart resumeStaticPart = null;
    /**
     * Replaced by the guide video observer in loadVideos and read by the video link; stays empty
     * until a non-empty list arrives.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * Set in initViewModel during onCreate; the unread task and the customer menu item use it
     * afterwards.
     */
    public HomeViewModel homeViewModel;
    public GuideViewModel guideViewModel;

    static {
        initStaticParts();
    }

    /**
     * Static accessor so UnreadMessageTask can reach the view model without holding its own
     * reference.
     */
    public static HomeViewModel getHomeViewModel(UseStepCT3_1 activity) {
        return activity.homeViewModel;
    }

    /**
     * Lets the next-step listener open the login dialog from its static click body.
     */
    public static void accessShowWatchLoginDialog(UseStepCT3_1 activity) {
        activity.showWatchLoginDialog();
    }

    /**
     * Body of onResume, run by the click aspects through the join point closures.
     */
    public static final void trackResumeAdvice(UseStepCT3_1 activity, JoinPoint joinPoint) {
        // Because onResume is routed through the aspect closures, the framework's required
        // super.onResume call happens here, before the rest of the body.
        activity.callSuperOnResume();
        // Unread polling follows the same flag that decides in getMenuId whether the customer menu
        // exists.
        if (!PreferenceSource.getNeedShowBC()) {
            // Waits 1000 ms on the activity's handler before asking for unread messages.
            activity.getHandler().postDelayed(new UseStepCT3_1$UnreadMessageTask(activity), 1000L);
        }
        TrackingUtil.onPageBegin(activity, "发射器准备页");
    }

    public static final void singleClickResumeAdvice(UseStepCT3_1 activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        // The order activity, joinPoint must match the casts in UseStepCT3_1$AjcClosure1.run.
        aspect.aroundSingleClick(new UseStepCT3_1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    // Builds the static join point describing onResume for the aspects
    public static void initStaticParts() {
        Factory factory = new Factory("UseStepCT3_1.java", UseStepCT3_1.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.ct3.UseStepCT3_1", "", "",
                        "", "void"), 61);
    }

    /**
     * Uses startActivityForResult so the caller receives the RESULT_OK set in onActivityResult
     * after a successful scan.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UseStepCT3_1.class);
        activity.startActivityForResult(intent, REQUEST_CODE_CT3_USESTEP_1);
    }

    @Override
    public int getMenuId() {
        // The customer menu is used only when getNeedShowBC is false; otherwise the base class
        // chooses the menu.
        if (!PreferenceSource.getNeedShowBC()) {
            return R.menu.menu_costumer;
        }
        return super.getMenuId();
    }

    @Override
    public void initView() {
        super.initView();
        // The layout is inflated and set here, so the views below exist only after this call.
        ActivityUseStepCt31Binding binding = ActivityUseStepCt31Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textviewVideo.setOnClickListener(v -> {
            TrackingUtil.onEvent(UseStepCT3_1.this, "发射器准备页_查看视频");

            // Plays the first path once at least one path is loaded. With no path it shows the
            // network message instead.
            if (videoPaths.size() > 0) {
                PlayerActivity.start(UseStepCT3_1.this, getString(R.string.use_step_ct3_1),
                        videoPaths.get(0), "发射器准备页视频");
            } else {
                showMessage(R.string.check_video_network);
            }
        });

        // Both tip texts come from the layout, and a part of each is made bold.
        String tip = binding.textviewTip1.getText().toString();
        String tip2 = binding.textviewTip2.getText().toString();

        if (!TextUtils.isEmpty(tip)) {
            // The span length 2 equals the character count of the searched word, so exactly that
            // word is made bold.
            int start = tip.indexOf("闪烁");
            SpannableString spanString = new SpannableString(tip);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textviewTip1.setText(spanString);
        }

        if (!TextUtils.isEmpty(tip2)) {
            // Same rule as the first tip: a two-character span for a two-character word.
            int start = tip2.indexOf("变蓝");
            SpannableString spanString = new SpannableString(tip2);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textviewTip2.setText(spanString);
        }

        binding.textviewNext.setOnClickListener(new UseStepCT3_1$NextStepClickListener(this));
    }

    public final void showWatchLoginDialog() {
        // Stays empty if no watch is logged in and no QR code is stored, so the dialog then shows
        // an empty name.
        String watchName = "";
        // A logged-in watch wins over a stored QR code, so its name is used even when both exist.
        if (PreferenceSource.getWatchLoggedin()) {
            watchName = PreferenceSource.getWatchName();
        } else if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
            watchName = PreferenceSource.getZyWatchName();
        }

        CommonDialog.showDialog(getString(R.string.watch_login_need_know),
                getString(R.string.watch_logged_in_tip_ct3_format, watchName, watchName, watchName),
                getString(R.string.to_watch_logout),
                getString(R.string.i_know), 3, new CommonDialog.OnBtnClickListener() {
                    // The confirm callback does nothing here; only cancel opens SmartWatch.
                    @Override
                    public void doConfirm() {
                    }

                    @Override
                    public void doCancel() {
                        SmartWatch.start(UseStepCT3_1.this, false);
                    }
                });
    }

    public final void initViewModel() {
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Skipped when getNeedShowBC is true or before the menu exists; otherwise it switches the
        // customer icon between unread and read.
        homeViewModel.getUnread().observe(this, hasUnread -> {
            if (PreferenceSource.getNeedShowBC()) return;

            if (getMenu() == null) {
                return;
            }
            if (hasUnread) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViewModel must run before loadVideos, because loadVideos uses guideViewModel.
        super.onCreate(savedInstanceState);
        registerEventReceiver();
        initViewModel();
        loadVideos();
    }

    public final void loadVideos() {
        guideViewModel.getStepVideoLists("Anytime4_V2.0.0.0");
        guideViewModel.getGuideVideoStep().observe(this, guideVideoRes -> {
            if (guideVideoRes != null) {
                // A null or empty list keeps the previous paths; a non-empty list replaces them in
                // order.
                if (guideVideoRes.videoInfos != null && guideVideoRes.videoInfos.size() > 0) {
                    videoPaths.clear();
                    for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                        videoPaths.add(videoInfo.videoPath);
                    }
                }
            }
        });

        // Every message the guide view model posts is shown to the user.
        guideViewModel.getMessage().observe(this, this::showMessage);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        final int i = item.getItemId();
        if (i == R.id.menu_customer) {
            // Opens online support, marks messages as read at once and logs the event; other items
            // go to the base class.
            homeViewModel.startOnlineSupport(this);
            showCustomerRead();
            TrackingUtil.onEvent(this, "发射器准备页_客服");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking runs after super.onBackPressed, so the event is still logged while the activity
        // is finishing.
        TrackingUtil.onEvent(this, "发射器准备页_返回");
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
    public void onResume() {
        try {
            // The join point carries no arguments, matching the empty parameter list in
            // resumeStaticPart.
            JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // SystemClickAspect runs first; its closure leads to singleClickResumeAdvice, and that
            // closure leads to trackResumeAdvice.
            aspect.aroundSystemClick(new UseStepCT3_1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that trackResumeAdvice starts.
        TrackingUtil.onPageEnd(this, "发射器准备页");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState transmitterState) {
        // Only INIT_SUCCESS closes this step; other states are ignored.
        if (transmitterState.newState == TransmitterState.INIT_SUCCESS) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the scanner closes this step. That result is passed on to this
        // activity's caller; other codes leave the screen open.
        if (requestCode == ScanTransmitterCT3.REQUEST_CODE_SCANTRANSMITTER) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnResume() {
        // Lets the static resume body call the framework's onResume on this activity.
        super.onResume();
    }
}
