/*
 * Guides the user through four sensor-implant pages in a ViewPager2 and then starts transmitter
 * initialization. The start method passes the device address and a hospital flag as intent extras.
 * onCreate sets up three view models and schedules a 30-minute reminder on a shared Timer. On the
 * last page the Next button cancels that reminder and calls startInit, which shows a progress
 * dialog, schedules a 30-second timeout and asks ImplantSensorViewModel to initialize. Transmitter
 * state events then retry the init, report failure, or finish the guide. onResume and onClick each
 * pass through a system-click aspect and then a single-click aspect, using closures, before their
 * real bodies run.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityImplantSensorBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.adapter.ImplantSensorAdapter;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.ImplantSensorViewModel;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 传感器植入
 */
public class ImplantSensor extends ToolbarActivity implements View.OnClickListener {

    /**
     * Static join-point descriptions for onResume and onClick, built once in ajc$preClinit and
     * passed to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart onResumeJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;

    public ImplantSensorViewModel implantViewModel;
    public ViewPager2 viewPager;
    public ImplantSensorAdapter pagerAdapter;
    public TextView tipTopText, watchVideoText;
    public ImageView closeImage;
    public ConstraintLayout constraintLayout;
    /**
     * Guide video paths from the latest non-empty video response; the watch-video button reads
     * index 5, so it needs at least six entries.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    public GuideViewModel guideViewModel;

    /**
     * Set when an init starts, and null while no init is in progress; the DISCONNECTED and
     * CHECK_FAIL handling ignores events while it is null, and the timeout, mismatch and
     * late-failure paths clear it.
     */
    public Date initStartDate;
    //初始化超时定时器
    public TimerTask timeoutTimerTask;
    /**
     * Single Timer shared by the tip reminder and the init timeout tasks; stopTimer cancels and
     * nulls it, so tasks may only be scheduled before onDestroy.
     */
    public Timer timer = new Timer();
    /**
     * Created lazily by the first showInitingDialog and reused by later calls.
     */
    public Dialog initingDialog;
    /**
     * Maps a page index to true once the user closes that page's tip banner, so onPageSelected
     * keeps the banner hidden when the user returns to that page.
     */
    public Map<Integer, Boolean> stepTipClosed = Collections.synchronizedMap(new HashMap<Integer, Boolean>());

    public HomeViewModel homeViewModel;

    /**
     * Pending 30-minute implant reminder; null once cancelled.
     */
    public TimerTask tipTimerTask;

    static {
        // Builds the static join-point parts before any instance can reach onResume or onClick.
        ajc$preClinit();
    }

    /**
     * Describes onResume and onClick (method name, declaring class, parameter types and names,
     * return type) for the aspect runtime.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ImplantSensor.java", ImplantSensor.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor", "",
                        "", "", "void"), 85);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.guide.ct3.ImplantSensor",
                        "android.view.View", "view", "", "void"), 213);
    }

    /**
     * Static accessor that lets UnreadMessageRunnable reach the activity's HomeViewModel.
     */
    public static HomeViewModel getHomeViewModel(ImplantSensor sensor) {
        return sensor.homeViewModel;
    }

    /**
     * The "device" and "hospital" extra keys must match the ones read by startInit, the retry in
     * onTransmitterStateReceived, and uploadInitFailure.
     */
    public static void start(Context context, String deviceAddress, boolean isHospital) {
        Intent starter = new Intent(context, ImplantSensor.class);
        starter.putExtra("device", deviceAddress);
        starter.putExtra("hospital", isHospital);
        context.startActivity(starter);
    }

    @Override
    public int getTitleId() {
        return R.string.implant_sensor_3_3;
    }

    @Override
    public boolean setTitleTextBold() {
        return true;
    }

    @Override
    public int getMenuId() {
        // The customer-service menu is used only when getNeedShowBC is false; otherwise the base
        // class's menu is kept.
        if (!PreferenceSource.getNeedShowBC()) {
            return R.menu.menu_costumer;
        }
        return super.getMenuId();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens online support and clears the unread badge right away.
        if (item.getItemId() == R.id.menu_customer) {
            //在线客服
            homeViewModel.startOnlineSupport(this);
            showCustomerRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void initView() {
        ActivityImplantSensorBinding binding = ActivityImplantSensorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        constraintLayout = binding.constraintlayout;
        tipTopText = binding.textviewTipTop;
        closeImage = binding.imageviewClose;
        watchVideoText = binding.textviewWatchVideo;

        // Page order follows this list, and indices 0 to 3 are assumed by onPageSelected,
        // handleViewClick and onBackPressed.
        List<Class<? extends Fragment>> classes = Arrays.asList(ImplantSensorCT3_1.class, ImplantSensorCT3_2.class,
                ImplantSensorCT3_3.class, ImplantSensorCT3_4.class);

        pagerAdapter = new ImplantSensorAdapter<>(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.setData(classes);
        viewPager = binding.viewpager;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The tip banner is hidden on pages 0 and 2. On pages 1 and 3 it shows unless
                // stepTipClosed marks it closed; for example, after the user closes it on page 1,
                // put(1, true) keeps it gone on any later visit to page 1.
                if (position == 0 || position == 2) {
                    constraintLayout.setVisibility(View.GONE);
                } else {
                    if (stepTipClosed.containsKey(position)) {
                        // Only true is ever stored, so a present key means the banner was closed.
                        if (stepTipClosed.get(position)) {
                            constraintLayout.setVisibility(View.GONE);
                        } else {
                            constraintLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        constraintLayout.setVisibility(View.VISIBLE);
                    }
                    // Page 1 shows tip 2 without the video link; the last page (index 3) shows tip
                    // 3 plus the watch-video link.
                    if (position == 1) {
                        tipTopText.setText(R.string.implantsensor_tip_2);
                        watchVideoText.setVisibility(View.GONE);
                    } else if (position == classes.size() - 1) {
                        tipTopText.setText(R.string.implantsensor_tip_3);
                        watchVideoText.setVisibility(View.VISIBLE);
                    }
                }
                // Only the last page labels the button "start monitoring"; page 0 and the middle
                // pages show "next".
                if (position == 0 || position == classes.size() - 1) {
                    binding.textviewNext.setText(position == 0 ? R.string.next : R.string.start_monitoring);
                } else {
                    binding.textviewNext.setText(R.string.next);
                }
            }
        });

        // All three clickable views route to onClick and therefore through both aspects.
        closeImage.setOnClickListener(this);
        watchVideoText.setOnClickListener(this);
        binding.textviewNext.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered here, before the video-list request at the end of initViewModel
        // can deliver a result.
        initViewModel();
        registerEventReceiver();
        startTipTimer();
    }

    public final void initViewModel() {
        implantViewModel = new ViewModelProvider(this).get(ImplantSensorViewModel.class);
        // Fires after finishGuide is called on the INIT_SUCCESS path and closes the activity.
        implantViewModel.getGuideFinish().observe(this, finish -> {
            finish();
        });

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Updates the customer-service badge; it does nothing in BC mode, where there is no
        // customer menu, or before the menu exists.
        homeViewModel.getUnread().observe(this, unread -> {
            if (PreferenceSource.getNeedShowBC()) {
                return;
            }
            if (getMenu() == null) {
                return;
            }
            if (unread) {
                showCustomerUnread();
            } else {
                showCustomerRead();
            }
        });

        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        guideViewModel.getGuideVideoStep().observe(this, res -> {
            // Paths are replaced only by a non-empty list, so a null or empty response keeps the
            // earlier paths.
            if (res != null) {
                if (res.videoInfos != null && res.videoInfos.size() > 0) {
                    videoPaths.clear();
                    for (GuideVideoRes.VideoInfo info : res.videoInfos) {
                        videoPaths.add(info.videoPath);
                    }
                }
            }
        });
        // Broadcasts FINISH_GUIDE to transmitter-state listeners before closing.
        guideViewModel.getGuideFinish().observe(this, finish -> {
            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.FINISH_GUIDE));
            finish();
        });
        // Requests the guide videos for a fixed key; the result arrives through the
        // getGuideVideoStep observer above.
        guideViewModel.getStepVideoLists("Anytime4_V2.0.0.0");
    }

    @Override
    public void onResume() {
        try {
            // Chain: aroundSystemClick receives closure 3, whose run calls guardResume; that
            // passes closure 1 to aroundSingleClick, whose run reaches handleResumeAfterSuper and
            // the real super.onResume.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new ImplantSensor$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ throws the caught Throwable unchanged, so checked exceptions escape without
            // wrapping; the throw keyword only satisfies the compiler because rethrow$ never
            // returns.
            throw rethrow$(throwable);
        }
    }

    /**
     * Adds the single-click layer of the resume chain, with closure 1 as the continuation.
     */
    public static final void guardResume(ImplantSensor sensor, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {sensor, point};
        aspect.aroundSingleClick(new ImplantSensor$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    public static final void handleResumeAfterSuper(ImplantSensor sensor, JoinPoint point) {
        // super$onResume is needed because a static method cannot call super.onResume directly.
        sensor.super$onResume();
        if (!PreferenceSource.getNeedShowBC()) {
            // The unread fetch runs 1000 ms later and only when the customer menu is in use.
            sensor.getHandler().postDelayed(new ImplantSensor$UnreadMessageRunnable(sensor), 1000);
        }
    }

    @SingleClick(0)
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new ImplantSensor$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void guardViewClick(ImplantSensor sensor, View v, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {sensor, v, point};
        aspect.aroundSingleClick(new ImplantSensor$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Acts on the page that is current when the click reaches this method; every branch ends by
     * recording a tracking event.
     */
    public static final void handleViewClick(ImplantSensor sensor, View v, JoinPoint point) {
        int item = sensor.viewPager.getCurrentItem();
        Logger.i("ImplantSensor", "onClick:" + item);
        String eventId = "";
        if (v.getId() == R.id.imageview_close) {
            sensor.constraintLayout.setVisibility(View.GONE);
            // Records the close for this page so onPageSelected keeps the banner hidden.
            sensor.stepTipClosed.put(item, true);
        } else if (v.getId() == R.id.textview_watch_video) {
            // Plays the sixth guide video (index 5); with five or fewer paths loaded, it asks the
            // user to check the network instead.
            if (sensor.videoPaths.size() > 5) {
                PlayerActivity.start(sensor, sensor.getString(R.string.use_step_ct3_5), sensor.videoPaths.get(5),
                        "安装发射器页视频");
            } else {
                sensor.showMessage(R.string.check_video_network);
            }
            eventId = "安装发射器页_观看视频";
        } else if (v.getId() == R.id.textview_next) {
            // Picks a tracking event name for each of the four pages.
            switch (item) {
                case 0:
                    eventId = "皮肤准备页_下一步";
                    break;
                case 1:
                    eventId = "传感器紧贴皮肤页_下一步";
                    break;
                case 2:
                    eventId = "传感器植入页_下一步";
                    break;
                case 3:
                    eventId = "安装发射器页_完成扣合开始初始化";
                    break;
            }
            // getItemCount is 4, so Next on page 3 stops the reminder and starts init, and on
            // pages 0 to 2 it moves one page forward.
            if (item == sensor.pagerAdapter.getItemCount() - 1) {
                //点击完成并且开始初始化
                sensor.cancelTipTimer();
                sensor.startInit();
            } else {
                sensor.viewPager.setCurrentItem(item + 1);
            }
        }
        TrackingUtil.onEvent(sensor, eventId);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the back event is tracked for the page that was current; indices
        // outside 0 to 3 return without tracking.
        super.onBackPressed();
        String eventID = "";
        switch (viewPager.getCurrentItem()) {
            case 0:
                eventID = "皮肤准备页_返回";
                break;
            case 1:
                eventID = "传感器紧贴皮肤页_返回";
                break;
            case 2:
                eventID = "传感器植入页_返回";
                break;
            case 3:
                eventID = "安装发射器页_返回";
                break;
            default:
                return;
        }
        TrackingUtil.onEvent(this, eventID);
    }

    /**
     * Also called again by the retry button in the failure dialog, so each attempt gets a fresh
     * dialog state, timeout task and start date.
     */
    public final void startInit() {
        showInitingDialog();
        startInitTimeoutTimer();

        // The time recorded here sets the 30-second retry window in onTransmitterStateReceived.
        initStartDate = new Date();
        implantViewModel.startInit(this, getIntent().getStringExtra("device"), initStartDate,
                getIntent().getBooleanExtra("hospital", false), false);
    }

    public final void showInitingDialog() {
        try {
            // Exceptions while creating or showing the dialog are logged, not thrown.
            if (initingDialog == null) {
                initingDialog = DialogUtil.showInitingDialog(ImplantSensor.this);
            } else {
                initingDialog.show();
            }
        } catch (Exception e) {
            Logger.e("ImplantSensor", "showInitingDialog", e);
        }

    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        Logger.i("ImplantSensor", "onTransmitterStateReceived " + state.toString());
        Date now = new Date();
        switch (state.newState) {
            case TransmitterState.DISCONNECTED:
            case TransmitterState.CHECK_FAIL:
                // A disconnect or check failure matters only while an init is running. An event 12
                // s after the start gives 12000 < 30000, so init restarts with the same start date
                // and the last argument true. An event 31 s after the start clears the date,
                // closes the dialog and shows the failure dialog.
                if (initStartDate != null) {
                    //如果开始初始化之后的30s内收到指令0/18则尝试重新初始化，其它情况初始化超时时再弹窗
                    if (now.getTime() - initStartDate.getTime() < 30000) {
                        implantViewModel.startInit(this, getIntent().getStringExtra("device"),
                                initStartDate, getIntent().getBooleanExtra("hospital", false), true);

                    } else {
                        initStartDate = null;
                        dismissInitingDialog();
                        showInitFailDialog();
                    }
                }
                break;
            case TransmitterState.INIT_SUCCESS:
                // Waits 100 ms, then closes the dialog; finishGuide causes the getGuideFinish
                // observer to finish the activity.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissInitingDialog();
                        implantViewModel.finishGuide();
                    }
                }, 100);
                break;
            case TransmitterState.MISMATCH:
                // A device-type mismatch stops the timeout, ends the init and explains the problem
                // in a dialog.
                cancelTimeoutTimer();
                initStartDate = null;
                dismissInitingDialog();
                showTipDialog(getString(R.string.different_device_type));
                break;
        }
    }

    public final void startInitTimeoutTimer() {
        // Each call replaces timeoutTimerTask, so cancelTimeoutTimer can cancel only the latest
        // task.
        timeoutTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's thread, so the UI work is posted to the main
                // thread through the view.
                constraintLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        //初始化超时，断开连接
                        initStartDate = null;
                        // After 30 s the connection is closed before the failure dialog appears.
                        CGMController.getInstance(ImplantSensor.this).close();
                        dismissInitingDialog();
                        showInitFailDialog();
                    }
                });
            }
        };
        timer.schedule(timeoutTimerTask, 30 * 1000);
    }

    /**
     * Safe to call when the dialog was never created; exceptions are logged.
     */
    public final void dismissInitingDialog() {
        try {
            if (initingDialog != null) {
                initingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.e("ImplantSensor", "dismissInitingDialog", e);
        }
    }

    public final void showInitFailDialog() {
        //上报初始化失败事件
        uploadInitFailure();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(R.string.init_fail));
        builder.setContent(getString(R.string.init_fail_tip));
        builder.setEnsureText(getString(R.string.retry));
        builder.setOnOkClickListener(v -> {
            TrackingUtil.onEvent(this, "初始化失败_重试");
            //重新初始化
            startInit();
        });
        builder.setOnCancelClickListener(v -> {
            TrackingUtil.onEvent(this, "初始化失败_取消");
        });
        DialogUtil.showConfirmDialog(this.getSupportFragmentManager(), builder);
    }

    public final void showTipDialog(String content) {
        //从BC切换型号显示单按键，普通切换型号显示双按键
        boolean single = PreferenceSource.getIsShowBC();
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(single);
        builder.setContent(content);
        if (single) {
            builder.setEnsureText(getString(R.string.i_know));
        } else {
            builder.setEnsureText(getString(R.string.connect_service));
            builder.setCancelText(getString(R.string.i_know));
            //在线客服
            builder.setOnOkClickListener(v -> homeViewModel.startOnlineSupport(this));
        }
        // Not cancelable, so the user has to press a button to close it.
        DialogUtil.showConfirmDialog(getSupportFragmentManager(), builder).setCancelable(false);
    }

    public final void cancelTimeoutTimer() {
        if (timeoutTimerTask != null) {
            // Nulling the field makes a repeat call a no-op.
            timeoutTimerTask.cancel();
            timeoutTimerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled, then the Timer itself, so no task can run after destruction.
        cancelTipTimer();
        cancelTimeoutTimer();
        stopTimer();
    }

    public final void stopTimer() {
        if (timer != null) {
            // Cancelling ends the Timer's thread; the field is nulled so this method can run
            // twice.
            timer.cancel();
            timer = null;
        }
    }

    public final void startTipTimer() {
        tipTimerTask = new TimerTask() {
            @Override
            public void run() {
                constraintLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        showImplantTip();
                    }
                });
            }
        };
        // 30 * 60 * 1000 = 1,800,000 ms, so the reminder appears 30 minutes after onCreate unless
        // Next on the last page or onDestroy cancels it first.
        timer.schedule(tipTimerTask, 30 * 60 * 1000);
    }

    public final void showImplantTip() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setSingle(true);
        builder.setContent(getString(R.string.implant_tip));
        DialogUtil.showConfirmDialog(this.getSupportFragmentManager(), builder);
    }

    public final void cancelTipTimer() {
        if (tipTimerTask != null) {
            // Nulling the field lets both the last-page Next and onDestroy call this method.
            tipTimerTask.cancel();
            tipTimerTask = null;
        }
    }

    public final void uploadInitFailure() {
        // Picks the sensor number in fallback order: the updated sensor info, else the stored
        // sensor info, else the hand-entered code.
        String updateSensorNo = PreferenceSource.getUpdateSensorInfo();
        if (TextUtils.isEmpty(updateSensorNo)) {
            String sensorNo = PreferenceSource.getSensorInfo();
            if (TextUtils.isEmpty(sensorNo)) {
                updateSensorNo = PreferenceSource.getHandInputSensorCode();
            } else {
                updateSensorNo = sensorNo;
            }
        }
        String address = getIntent().getStringExtra("device");
        implantViewModel.uploadInitFail(this, address, updateSensorNo);
    }

    /**
     * T is inferred as an unchecked type at the call site and the cast is erased at runtime, so
     * the original Throwable object is thrown without a throws declaration.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static handleResumeAfterSuper run ToolbarActivity.onResume.
     */
    private void super$onResume() {
        super.onResume();
    }

}
