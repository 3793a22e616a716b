/*
 * Shows the care-mode page for the current CGM transmitter and drives its unbinding. initViewModel
 * fills the views from UnbindTransmitterViewModel and starts a one-second countdown of the
 * remaining wear time. The unbind button leads through a permission check, checkAndUnbind, the
 * slide confirmation and requestPermission; the permission, GPS and BLE callbacks then reach
 * unbindTransmitter2. That method shows progress, arms a 15-second timeout, and either unbinds at
 * once or connects first and finishes the unbind when onTransmitterStateReceived sees
 * PULLING_DATA_END. UNBINDED closes the page, while the timeout or a permission failure shows a
 * retry dialog. onResume and the permission callbacks pass through AspectJ closures and advice
 * methods, and the superclass versions are called from the innermost body methods.
 */
package com.norvefen.cgm.view.care.home.unbind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterCt5CareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.SlideConfirmDialog;
import com.norvefen.cgm.view.normal.home.WearingHistory;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.CareModeViewModel;
import com.norvefen.cgm.vm.DataFragmentCT3ViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.UnbindTransmitterViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UnbindTransmitterCT5CareActivity extends ToolbarActivity implements SlideConfirmDialog.OnItemClickListener {
    /**
     * Join-point descriptors built once by initJoinPoints; each call of the matching callback
     * pairs one with this instance through Factory.makeJP.
     */
    public static JoinPoint.StaticPart permissionFailJoinPoint;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint;
    public static JoinPoint.StaticPart resumeJoinPoint;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint;
    /**
     * Repeats every 1000 ms to refresh the remaining-wear-time text; replaced whenever a new
     * remaining time arrives and cancelled by stopCountdownTimer.
     */
    public Timer countdownTimer;
    /**
     * One-shot guard for a single unbind attempt, cancelled by stopTimer on UNBINDED or in
     * onDestroy.
     */
    public Timer timeoutTimer;
    /**
     * Set when unbindTransmitter2 has to connect first, so the next PULLING_DATA_END sends the
     * deferred unbind.
     */
    public boolean waitingForUnbind;
    public UnbindTransmitterViewModel unbindViewModel;
    public CareModeViewModel careModeViewModel;
    public DataFragmentCT3ViewModel dataFragmentViewModel;
    public HomeViewModel homeViewModel;
    public ActivityUnbindTransmitterCt5CareBinding binding;
    public TimerTask timeoutTask;
    public TimerTask countdownTask;

    static {
        // Runs once at class load, so the join-point fields are set before onResume or any
        // permission callback builds a join point from them.
        initJoinPoints();
    }

    /**
     * Static join points used by the woven aspect calls.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("UnbindTransmitterCT5CareActivity.java", UnbindTransmitterCT5CareActivity.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                "com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT5CareActivity", "", "", "", "void"), 68);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT5CareActivity", "", "", "", "void"), 297);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT5CareActivity", "java.lang.String",
                "strPermission", "", "void"), 368);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.care.home.unbind.UnbindTransmitterCT5CareActivity", "java.lang.String",
                "strPermission", "", "void"), 376);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, UnbindTransmitterCT5CareActivity.class);
        context.startActivity(intent);
    }

    /**
     * 是否缺少启动BLE所需的权限
     */
    public final boolean isPermissionLacking() {
        // Checks the same permission set that getPermission requests: the BLE set on Android 12
        // (API level S) and later, the foreground location set before it. A single missing
        // permission is enough to return true.
        int permissionsLacked = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsLacked = permissiontool.getPermissionsLacked(ConstantsLibrary.BLE_PERMISSION).size();
        } else {
            permissionsLacked = permissiontool.getPermissionsLacked(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION).size();
        }
        return permissionsLacked > 0;
    }

    /**
     * Offered when BLE is off after permissions were granted; confirm asks the permission tool to
     * turn BLE on, and cancel leaves the unbind unstarted.
     */
    public final void showBleClosedDialog() {
        CommonDialog.showDialog(getString(R.string.ble_close), getString(R.string.ble_close_forever_message), null, "取消", "打开", "null", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                permissiontool.openBle();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * GPS counterpart of showBleClosedDialog, reached from the pre-Android 12 success path and
     * from a failed GPS open; confirm asks the permission tool to turn GPS on.
     */
    public final void showGpsClosedDialog() {
        CommonDialog.showDialog(getString(R.string.gps_close), getString(R.string.gps_close_forever_message), null, "取消", "打开", "null", new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                permissiontool.openGps();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * Called only from the unbind button's click handler, after isPermissionLacking has returned
     * false.
     */
    public final void checkAndUnbind(Transmitter transmitter) {
        // The result is dereferenced, so a TRANSMITTER_STATE history must already exist. If the
        // transmitter is unbound or the state is UNBINDING, the click does nothing.
        TransmitterState history = (TransmitterState) MessageSender.getHistory("TRANSMITTER_STATE");
        if (transmitter.isBound() && !history.isStateOf(TransmitterState.UNBINDING)) {
            // TextUtils.equals is null-safe, so a null or any value other than "1" skips the
            // end-service warning and goes straight to the slide confirmation.
            if (TextUtils.equals(transmitter.IsSensorBelongToStoreCard, "1")) {//存卡期内
                // Confirm continues to the slide confirmation; cancel opens online support instead
                // of unbinding.
                showEndServiceDialog(transmitter, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        showUnbindConfirmDialog();
                    }

                    @Override
                    public void doCancel() {
                        homeViewModel.startOnlineSupport(UnbindTransmitterCT5CareActivity.this);
                    }
                });
            } else {
                showUnbindConfirmDialog();
            }
        }
    }


    public final void showEndServiceDialog(Transmitter transmitter, CommonDialog.OnBtnClickListener onClickListener) {
        String title = "重要提醒";
        // Both the formatted message and the second tip embed transmitter.getEndDay(), the same
        // day count added to initEndDate for the expiry date shown on the page.
        String msg = getString(R.string.confirm_unbind_disconnect_ct5_card_format, transmitter.getEndDay());
        String[] tips = new String[]{"主动提前终止设备佩戴", "扣除" + transmitter.getEndDay() + "天服务时长"};
        CommonDialog.showDialog(title, msg, tips,
                "联系客服", "结束佩戴", 1, Color.parseColor("#F53B3B"),
                true, onClickListener);
    }

    /**
     * Confirm opens the app's system settings page through startApplicationDetailsSettings; cancel
     * does nothing.
     */
    public final void showOpenBleDialog() {
        DialogUtil.showOpenBlePermissionDialog(UnbindTransmitterCT5CareActivity.this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                startApplicationDetailsSettings();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    public final void showUnbindConfirmDialog() {
        // This activity is passed as the listener, so a completed slide arrives in onConfirm and a
        // cancel in onCancel.
        DialogUtil.showSlideConfirmDialog(getSupportFragmentManager(), getString(R.string.confirm_unbind), getString(R.string.confirm_unbind_connect_care), "滑动结束佩戴", "取消", this);
    }

    @Override
    public void onConfirm() {
        // The unbind itself starts later, when unbindTransmitter2 is called from the
        // permission-success or BLE-open callbacks.
        requestPermission();
    }

    @Override
    public void onCancel() {

    }

    public final void showUnbindFailDialog() {
        // Cleared first so that a later PULLING_DATA_END does not send an unbind for the attempt
        // that just failed.
        this.waitingForUnbind = false;
        // check activity state before showing the dialog
        if (!isFinishing() && !isDestroyed()) {
            // The first callback retries from the permission request. The second calls
            // unbindTransmitter(false) directly, without a progress dialog or a new timeout timer.
            DialogUtil.showUnbindDialog(getSupportFragmentManager(),
                    (v) -> requestPermission(),
                    (v) -> {
                        CGMController.getInstance(UnbindTransmitterCT5CareActivity.this).unbindTransmitter(false);
                    });
        }
    }

    /**
     * Fires on the Timer's own thread. If stopTimer is not called within 15 000 ms, it hides the
     * progress dialog and shows the failure dialog on the UI thread.
     */
    public final void startTimeoutTimer() {
        Logger.i("UnbindTransmitterCT5", "startTimer");
        // Cancels any earlier timeout first, so repeated attempts keep just one pending failure
        // dialog.
        stopTimer();
        this.timeoutTimer = new Timer();
        this.timeoutTask = new TimerTask() {
            @Override
            public void run() {
                Logger.i("UnbindTransmitterCT5", "Timer run");
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    showUnbindFailDialog();
                });
            }
        };
        this.timeoutTimer.schedule(timeoutTask, 15 * 1000);
    }

    /**
     * Stops only the remaining-time countdown; the unbind timeout has its own Timer and task,
     * handled by stopTimer. Fields that are already null are left alone.
     */
    public final void stopCountdownTimer() {
        Logger.i("UnbindTransmitterCT5", "stopTimer2");
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
            this.countdownTask = null;
        }
    }

    /**
     * Hides the device details, the unbind button and the watch tip, and shows the empty text.
     * Used for a failed transmitter result and on UNBINDED.
     */
    public final void showEmptyView() {
        binding.groupCurrent.setVisibility(View.GONE);
        binding.textviewUnbind.setVisibility(View.GONE);
        binding.textWatchUnbindTip.setVisibility(View.GONE);
        binding.textEmpty.setVisibility(View.VISIBLE);
        binding.imageview.setVisibility(View.GONE);
    }

    /**
     * The progress dialog and the timeout start before the connection check, so both the direct
     * path and the connect-first path are covered by the 15-second guard.
     */
    public final void unbindTransmitter2() {
        //解绑的时候关闭校准提醒
        PreferenceSource.setCalibrationFlag(false);
        showProgressDialog(R.string.unbinding);
        this.startTimeoutTimer();
        // Without a connection, init is started and the unbind is deferred to the PULLING_DATA_END
        // branch of onTransmitterStateReceived.
        if (!CGMController.getInstance(this).isDeviceConnected()) {
            waitingForUnbind = true;
            CGMController.getInstance(this).init();
        } else {
            CGMController.getInstance(this).unbindTransmitter(false);
        }

        //关闭关怀模式
        careModeViewModel.enableCareMode(false);
        PreferenceSource.setCareModeOpen(false);
    }

    /**
     * Runs on the countdown timer's thread, so the text is set through runOnUiThread. The
     * thresholds are 86 400 000 ms and 3 600 000 ms: 90 000 000 ms (25 h) uses formatDH, 5 400 000
     * ms (1.5 h) uses formatHM, and 1 800 000 ms uses formatM. Zero or a negative value shows the
     * expired text.
     */
    public final void updateRemindTime(long timeLeft) {
        if (timeLeft > 0) {
            String formatTimeInfo;
            if (timeLeft >= 24 * 3600 * 1000L) { //剩余时间大于一天，以天和小时显示
                formatTimeInfo = DateUtil.formatDH(timeLeft);
            } else if (timeLeft >= 3600 * 1000) { //剩余时间大于小时，以时和分钟显示
                formatTimeInfo = DateUtil.formatHM(timeLeft);
            } else {
                formatTimeInfo = DateUtil.formatM(timeLeft);
            }
            runOnUiThread(() -> binding.tvEndTime.setText(getString(R.string.remain_format, formatTimeInfo)));
        } else {
            runOnUiThread(() -> binding.tvEndTime.setText("佩戴已过期"));
        }
    }

    @Override
    public int getTitleId() {
        return R.string.cgm_device;
    }

    @Override
    public String[] getPermission() {
        // Must stay in step with isPermissionLacking and the version branch in
        // onPermissionRequestSuccessBody: location permissions below Android 12, the BLE set from
        // Android 12 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ConstantsLibrary.FORGROUND_LOCATION_PERMISSION;
        } else {
            return ConstantsLibrary.BLE_PERMISSION;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Every view access in this class goes through binding, so it has to be inflated before
        // any observer delivers data.
        binding = ActivityUnbindTransmitterCt5CareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        // ViewModelProvider(this) scopes each view model to this activity, so it survives
        // configuration changes of this screen.
        unbindViewModel = new ViewModelProvider(this).get(UnbindTransmitterViewModel.class);
        dataFragmentViewModel = new ViewModelProvider(this).get(DataFragmentCT3ViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        unbindViewModel.getTransmitter().observe(this, transmitterRet -> {
            if (transmitterRet.success) {
                // The expiry date set below is initEndDate moved forward by getEndDay() days.
                Transmitter transmitter = transmitterRet.data;

                // Sensor label fallback: SensorInfo if non-empty, else HandInputSensorCode if
                // non-empty, else UpdateSensorInfo. For example, an empty SensorInfo with code
                // "ABC" shows "ABC".
                binding.textTransmitter.setText(TextUtils.isEmpty(transmitter.SensorInfo) ?
                        (TextUtils.isEmpty(transmitter.HandInputSensorCode) ?
                                transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode)
                        : transmitter.SensorInfo);
                //起始时间
                binding.textviewWearBeginDateValue.setText(DateUtil.formatCustomPattern(
                        "yyyy/MM/dd HH:mm", transmitter.initBeginDate));
                //结束时间
                binding.textviewWearExpireDateValue.setText(DateUtil.formatCustomPattern(
                        "yyyy/MM/dd HH:mm", DateUtil.getDateDelayDay(transmitter.initEndDate, transmitter.getEndDay())));
                //设备信息
                unbindViewModel.getCgmDeviceInfo(transmitter);

                //解绑按钮
                if (transmitter.DataSource != 0) {
                    // For any non-zero DataSource, the unbind button is hidden, the tip is filled
                    // with WatchModel, and no remaining-time countdown is started.
                    binding.textviewUnbind.setVisibility(View.GONE);

                    //手表配对的CGM不能在app里取消配对需要提示
                    binding.textWatchUnbindTip.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setText(String.format(getString(R.string.zy_watch_unbind_tip),
                            transmitter.WatchModel));
                } else {
                    binding.textviewUnbind.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setVisibility(View.GONE);

                    // Permissions are rechecked on every click, so one revoked after the page
                    // opened sends the user toward app settings through showOpenBleDialog instead
                    // of unbinding.
                    binding.textviewUnbind.setOnClickListener(v -> {
                        if (isPermissionLacking()) {
                            showOpenBleDialog();
                        } else {
                            checkAndUnbind(transmitter);
                        }
                    });

                    //更新剩余时间
                    dataFragmentViewModel.countDownTime(transmitter);
                }
            } else {
                // A failed transmitter result shows the empty view in place of the details.
                showEmptyView();
            }
        });
        unbindViewModel.getCgmDeviceInfo().observe(this, cgmDeviceInfoRet -> {
            // A failure or null data leaves both name and url null. The label then shows only the
            // serving text, and the image is cleared rather than keeping an earlier picture.
            String deviceName = cgmDeviceInfoRet.success && cgmDeviceInfoRet.data != null
                    ? cgmDeviceInfoRet.data.HomeCgmNameDeviceinfo
                    : null;

            String url = cgmDeviceInfoRet.success && cgmDeviceInfoRet.data != null
                    ? cgmDeviceInfoRet.data.HomeImageUrlCgmDeviceinfo
                    : null;
            binding.tvCT5.setText(TextUtils.isEmpty(deviceName) ?
                    getString(R.string.glucose_control_serving)
                    : String.format("%s %s", deviceName, getString(R.string.glucose_control_serving)));
            if (TextUtils.isEmpty(url)) {
                binding.imageview.setImageDrawable(null);
            } else {
                // Glide.with(activity) ties the image request to this activity's lifecycle.
                Glide.with(UnbindTransmitterCT5CareActivity.this)
                        .load(url)
                        .into(binding.imageview);
            }
        });
        unbindViewModel.getIniting().observe(this, isIniting -> {

        });
        unbindViewModel.getSensorManufactureDate().observe(this, sensorDate -> {
            // Each delivered date makes the row visible and sets its text.
            binding.textviewManufactureDate.setVisibility(View.VISIBLE);
            binding.textviewManufactureDateValue.setText(sensorDate);
        });
        unbindViewModel.getCurrentTransmitter();

        dataFragmentViewModel.getTimeRemain().observe(this, remainMillis -> {
            // Each new remaining time cancels the running countdown before creating another, so
            // two tasks never update the text at once.
            stopCountdownTimer();
            countdownTimer = new Timer();
            countdownTask = new TimerTask() {
                // A per-task copy of the delivered value, lowered 1000 ms per tick while positive.
                // Starting from 2500 it shows 2500, 1500 and 500, then drops to -500 and stays
                // there, so the expired text is re-posted every second until the timer is stopped.
                public long remainingMillis = remainMillis;

                @Override
                public void run() {
                    Logger.i("UnbindTransmitterCT5", "mTimer2 run");
                    updateRemindTime(remainingMillis);
                    if (remainingMillis > 0) {
                        remainingMillis = remainingMillis - 1000;
                    }
                }
            };
            // A zero initial delay shows the value at once, then it refreshes every 1000 ms.
            countdownTimer.schedule(countdownTask, 0, 1000);
        });

        // Created at the end of initViewModel, still before any click can reach
        // unbindTransmitter2, which dereferences it.
        careModeViewModel = new ViewModelProvider(this).get(CareModeViewModel.class);
    }

    @Override
    public void onBleOpenResult(boolean open) {
        super.onBleOpenResult(open);
        // BLE on starts the unbind; BLE off offers to turn it on again.
        if (open) {
            unbindTransmitter2();
        } else {
            showBleClosedDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
        getToolbar().setBackgroundColor(getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("UnbindTransmitterCT5", "onDestroy");
        stopTimer();
        stopCountdownTimer();
    }

    @Override
    public void onGPSOpenResult(boolean opened) {
        super.onGPSOpenResult(opened);
        if (opened) {
            // With GPS now on, the current BLE state is checked next, leading to the same unbind
            // or BLE dialog as onBleOpenResult.
            onBleOpenResult(permissiontool.isBleEnable());
        } else {
            showGpsClosedDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens wearing history for that item; the superclass still receives every item, including
        // this one.
        if (item.getItemId() == R.id.item_wear_history) {
            WearingHistory.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking begun in onResumeTrackingAdvice, using the same page name string.
        TrackingUtil.onPageEnd(this, "关怀模式_CGM设备页");
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // The join point carries strPermission as its argument and is passed both as a JoinPoint
        // and cast to ProceedingJoinPoint for the body.
        JoinPoint joinPoint = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        onPermissionRequestFailAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onPermissionRequestFailAdvice(UnbindTransmitterCT5CareActivity activity, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        // The tip flag and dialog are cleared before the body runs. Any Throwable from these steps
        // or from the body is caught and discarded, so nothing reaches the caller.
        try {
            // hide the permission tip before handling the result
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    public static final void onPermissionRequestFailBody(UnbindTransmitterCT5CareActivity activity, String strPermission, JoinPoint joinPoint) {
        // The superclass handling runs first, then the failure dialog, which also clears
        // waitingForUnbind.
        activity.superOnPermissionRequestFail(strPermission);
        Logger.i("UnbindTransmitterCT5", "onPermissionRequestFail:" + strPermission);
        activity.showUnbindFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        onPermissionRequestFailForeverAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onPermissionRequestFailForeverAdvice(UnbindTransmitterCT5CareActivity activity, String strPermission,
            JoinPoint joinPoint, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // hide the permission tip before handling the result
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailForeverBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    /**
     * Same sequence as onPermissionRequestFailBody: superclass handling, a log line, then the
     * failure dialog.
     */
    public static final void onPermissionRequestFailForeverBody(UnbindTransmitterCT5CareActivity activity, String strPermission, JoinPoint joinPoint) {
        activity.superOnPermissionRequestFailForever(strPermission);
        Logger.i("UnbindTransmitterCT5", "onPermissionRequestFailForever:" + strPermission);
        activity.showUnbindFailDialog();
    }

    @Override
    public void onPermissionRequestSuccess() {
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        onPermissionRequestSuccessAdvice(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    public static final void onPermissionRequestSuccessAdvice(UnbindTransmitterCT5CareActivity activity, JoinPoint joinPoint,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // hide the permission tip before handling the result
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable ignored) {}
    }

    public static final void onPermissionRequestSuccessBody(UnbindTransmitterCT5CareActivity activity, JoinPoint joinPoint) {
        // Below Android 12, both GPS and BLE must be on, with GPS checked first; from Android 12,
        // only BLE is checked. A disabled radio stops the flow at its dialog, and the open-result
        // callbacks continue from there.
        activity.superOnPermissionRequestSuccess();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!activity.permissiontool.isGpsEnable()) {
                activity.showGpsClosedDialog();
            } else if (!activity.permissiontool.isBleEnable()) {
                activity.showBleClosedDialog();
            } else {
                activity.unbindTransmitter2();
            }
        } else {
            if (activity.permissiontool.isBleEnable()) {
                activity.unbindTransmitter2();
            } else {
                activity.showBleClosedDialog();
            }
        }
    }

    @Override
    public void onResume() {
        // Chain: SystemClickAspect receives Closure3, whose run enters aroundResumeSingleClick.
        // SingleClickAspect then receives Closure1, whose run calls onResumeTrackingAdvice and so
        // super.onResume. The superclass onResume runs only if both aspects invoke their closures.
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new UnbindTransmitterCT5CareActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, checked or not, since onResume cannot
            // declare it.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onResumeTrackingAdvice(UnbindTransmitterCT5CareActivity activity, JoinPoint joinPoint) {
        // The superclass runs first, then page tracking begins; onPause ends it.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "关怀模式_CGM设备页");
    }

    public static final void aroundResumeSingleClick(UnbindTransmitterCT5CareActivity activity, JoinPoint joinPoint) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, joinPoint};
        aspect.aroundSingleClick(new UnbindTransmitterCT5CareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // Only these two states act; every other newState is ignored.
        switch (state.newState) {
            case TransmitterState.PULLING_DATA_END:
                if (waitingForUnbind) {
                    // Sent once only; clearing the flag keeps repeated PULLING_DATA_END updates from
                    // resending it.
                    CGMController.getInstance(this).unbindTransmitter(false);
                    waitingForUnbind = false;
                }
                break;
            // Stopping the timeout here keeps its failure dialog from appearing after success.
            // finish then closes the page, and onDestroy cancels the countdown.
            case TransmitterState.UNBINDED:
                showEmptyView();
                dismissProgressDialog();
                stopTimer();
                finish();
                break;
        }
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Set after super.setToolbar so this colour takes precedence over any the superclass
        // applies.
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    /**
     * Cancels the timeout Timer and its task and nulls both, so startTimeoutTimer can arm a fresh
     * one; fields that are already null are left alone.
     */
    public void stopTimer() {
        Logger.i("UnbindTransmitterCT5", "stopTimer");
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
            this.timeoutTask = null;
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original object is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * These helpers let the static body methods reach the superclass versions, which static code
     * cannot call through super directly.
     */
    private void superOnPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
    }

    private void superOnPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
    }

    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void superOnResume() {
        super.onResume();
    }
}
