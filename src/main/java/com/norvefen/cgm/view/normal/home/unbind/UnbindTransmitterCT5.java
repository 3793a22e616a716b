/*
 * Shows the currently worn sensor and lets the user end wearing, or swap devices in change-device
 * mode, over a Bluetooth unbind flow. View-model observers fill the screen and decide which unbind
 * button appears. A tap checks permissions, shows a confirmation, re-requests permissions, checks
 * that GPS and Bluetooth are on, and then calls startUnbind. From there, transmitter state events
 * move the flow through connecting, pulling data and unbinding, and a ten-second timer falls back
 * to a forced unbind or a failure dialog. A second one-second timer counts down the remaining wear
 * time.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterCt5Binding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.SlideConfirmDialog;
import com.norvefen.cgm.view.normal.home.WearingHistory;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.DataFragmentCT3ViewModel;
import com.norvefen.cgm.vm.DataFragmentCT5ViewModel;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.UnbindTransmitterViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class UnbindTransmitterCT5 extends ToolbarActivity implements SlideConfirmDialog.OnItemClickListener {

    private static final String TAG = "UnbindTransmitterCT5";

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean allowChangeDevice) {
        Intent intent = new Intent(context, UnbindTransmitterCT5.class);
        intent.putExtra("vip", allowChangeDevice);
        context.startActivity(intent);
    }

    /**
     * Set by the transmitter observer; null until the first successful load, which
     * isChangeDeviceMode relies on.
     */
    private Transmitter transmitter;
    /**
     * Seeded from the "vip" extra, then may be replaced by the allow-change result, where a failed
     * call counts as false.
     */
    private boolean allowChangeDevice;
    /**
     * True from startUnbind until the unbind is handed off, forced, or reported as failed;
     * transmitter events are ignored while it is false.
     */
    private boolean unbinding;
    /**
     * Ten-second guard for one unbind attempt, created by startTimeoutTimer and cancelled by
     * stopTimer.
     */
    private Timer timeoutTimer;
    private TimerTask timeoutTask;
    /**
     * Ticks once a second to refresh the remaining-time label; replaced whenever a new remaining
     * time arrives.
     */
    private Timer remindTimer;
    private TimerTask remindTask;

    private ActivityUnbindTransmitterCt5Binding binding;
    private CGMController cgmController;
    private UnbindTransmitterViewModel unbindViewModel;
    private HomeViewModel homeViewModel;
    private DataFragmentCT5ViewModel dataCt5ViewModel;
    private DataFragmentCT3ViewModel dataCt3ViewModel;

    @Override
    public void initView() {
        super.initView();
        // Read before the layout is inflated so the transmitter observer sees the caller's choice
        // on its first result.
        allowChangeDevice = getIntent().getBooleanExtra("vip", false);
        binding = ActivityUnbindTransmitterCt5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public int getTitleId() {
        return R.string.cgm_device;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    private void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        dataCt5ViewModel = new ViewModelProvider(this).get(DataFragmentCT5ViewModel.class);
        // Reached only when the transmitter is an online or OTC source and allowChangeDevice was
        // false, so this decides both the label and the visibility of the unbind button.
        dataCt5ViewModel.getAllowChange().observe(this, ret -> {
            allowChangeDevice = ret.success ? ret.data : false;
            binding.textviewUnbind.setText(isChangeDeviceMode() ? R.string.change_device : R.string.force_unbind);
            binding.textviewUnbind.setVisibility(View.VISIBLE);
        });

        dataCt3ViewModel = new ViewModelProvider(this).get(DataFragmentCT3ViewModel.class);
        // Each new remaining time cancels the running countdown and starts a fresh one, so only
        // one remind timer ticks at a time.
        dataCt3ViewModel.getTimeRemain().observe(this, remain -> {
            stopRemindTimer();
            remindTimer = new Timer();
            remindTask = new TimerTask() {
                // Copied into the task so each tick can count down without touching the observed
                // value.
                long remainTime = remain;

                @Override
                public void run() {
                    Logger.i(TAG, "mTimer2 run");
                    updateRemindTime(remainTime);
                    // Drops one second per tick and stops at zero, so later ticks keep showing the
                    // expired text.
                    if (remainTime > 0) remainTime -= 1000L;
                }
            };
            remindTimer.schedule(remindTask, 0, 1000);
        });

        unbindViewModel = new ViewModelProvider(this).get(UnbindTransmitterViewModel.class);
        unbindViewModel.getTransmitter().observe(this, ret -> {
            if (ret.success) {
                transmitter = ret.data;
                // Prefers SensorInfo, then the hand-entered code, then UpdateSensorInfo, taking
                // the first one that is not empty.
                binding.textTransmitter.setText(TextUtils.isEmpty(transmitter.SensorInfo) ?
                        (TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode) :
                        transmitter.SensorInfo);
                binding.textviewWearBeginDateValue.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", transmitter.initBeginDate));
                // The expiry shown is initEndDate moved forward by getEndDay days.
                binding.textviewWearExpireDateValue.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", DateUtil.getDateDelayDay(transmitter.initEndDate, transmitter.getEndDay())));
                unbindViewModel.getCgmDeviceInfo(transmitter);
                binding.imageviewCard.setVisibility(TextUtils.equals(transmitter.IsSensorBelongToStoreCard, "1") ? View.VISIBLE : View.GONE);
                // A non-zero DataSource hides the unbind button and shows the watch tip instead;
                // no click listener is attached in that case.
                if (transmitter.DataSource != 0) {
                    binding.textviewUnbind.setVisibility(View.GONE);
                    binding.textWatchUnbindTip.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setText(String.format(getString(R.string.zy_watch_unbind_tip), transmitter.WatchModel));
                } else {
                    if (transmitter.isOnLineSource() || transmitter.isOTCSource()) {
                        // When change-device is not yet allowed, the button stays as it was until
                        // the getAllowChange observer sets its label and shows it.
                        if (allowChangeDevice) {
                            binding.textviewUnbind.setText(R.string.change_device);
                            binding.textviewUnbind.setVisibility(View.VISIBLE);
                        } else {
                            dataCt5ViewModel.getAllowChangeDevice();
                        }
                    } else {
                        binding.textviewUnbind.setText(R.string.force_unbind);
                        binding.textviewUnbind.setVisibility(View.VISIBLE);
                    }
                    binding.textWatchUnbindTip.setVisibility(View.GONE);
                    binding.textviewUnbind.setOnClickListener(view -> {
                        // Checks permissions before confirming; if any are missing, the user is
                        // sent to the app settings rather than shown a prompt here.
                        if (hasPermissionLacked()) {
                            showOpenBleDialog();
                        } else {
                            showUnbindConfirm(transmitter);
                        }
                    });
                }
                dataCt3ViewModel.countDownTime(transmitter);
            } else {
                binding.imageviewCard.setVisibility(View.GONE);
                showEmptyState();
            }
        });
        // An empty name shows only the serving text, and an empty image URL clears the image so a
        // stale picture does not remain.
        unbindViewModel.getCgmDeviceInfo().observe(this, ret -> {
            String homeCgmNameDeviceinfo = ret.success && ret.data != null ? ret.data.HomeCgmNameDeviceinfo:null;
            String homeImageUrl = ret.success && ret.data != null ? ret.data.HomeImageUrlCgmDeviceinfo:null;
            binding.tvCT5.setText(TextUtils.isEmpty(homeCgmNameDeviceinfo)?getString(R.string.glucose_control_serving): String.format("%s %s",homeCgmNameDeviceinfo,getString(R.string.glucose_control_serving)));
            if(TextUtils.isEmpty(homeImageUrl)){
                binding.imageview.setImageDrawable(null);
            }else {
                Glide.with(this)
                        .load(homeImageUrl).into(binding.imageview);
            }
        });
        unbindViewModel.getIniting().observe(this, b -> {
        });
        unbindViewModel.getSensorManufactureDate().observe(this, s -> {
            binding.textviewManufactureDate.setVisibility(View.VISIBLE);
            binding.textviewManufactureDateValue.setVisibility(View.VISIBLE);
            binding.textviewManufactureDateValue.setText(s);
        });
        // Called after every observer is registered, so the first transmitter result is handled.
        unbindViewModel.getCurrentTransmitter();
    }

    /**
     * Used both when no transmitter is loaded and when an unbind completes.
     */
    private void showEmptyState() {
        binding.groupCurrent.setVisibility(View.GONE);
        binding.textviewUnbind.setVisibility(View.GONE);
        binding.textWatchUnbindTip.setVisibility(View.GONE);
        binding.textEmpty.setVisibility(View.VISIBLE);
        binding.imageview.setVisibility(View.GONE);
        binding.imageviewCard.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained before the observers are set up so that events and unbind calls have a
        // controller.
        cgmController = CGMController.getInstance(this);
        initViewModel();
        registerEventReceiver();
        getToolbar().setBackgroundColor(getColor(R.color.white));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(TAG, "onDestroy");
        // Both timers run on their own threads and touch views, so they are cancelled when the
        // screen is destroyed.
        stopTimer();
        stopRemindTimer();
    }

    @Override
    public String[] getPermission() {
        // Below Android 12 the unbind needs location permission; from Android 12 it needs the
        // Bluetooth permissions. hasPermissionLacked uses the same split.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? ConstantsLibrary.FORGROUND_LOCATION_PERMISSION : ConstantsLibrary.BLE_PERMISSION;
    }

    @Override
    public void onPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
        // Below Android 12, GPS is checked before Bluetooth; each missing switch shows its own
        // dialog, whose result comes back through onGPSOpenResult or onBleOpenResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!permissiontool.isGpsEnable()) {
                showGpsCloseDialog();
            } else if (!permissiontool.isBleEnable()) {
                showBleCloseDialog();
            } else {
                startUnbind();
            }
        } else {
            if (!permissiontool.isBleEnable()) {
                showBleCloseDialog();
            } else {
                startUnbind();
            }
        }
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i(TAG, "onPermissionRequestFailForever:" + strPermission);
        // A permanent denial ends in the same failure dialog, which still offers a forced unbind.
        showUnbindFail();
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
        showUnbindFail();
    }

    private boolean hasPermissionLacked() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return permissiontool.getPermissionsLacked(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION).size() > 0;
        } else {
            return permissiontool.getPermissionsLacked(ConstantsLibrary.BLE_PERMISSION).size() > 0;
        }
    }

    private void showOpenBleDialog() {
        DialogUtil.showOpenBlePermissionDialog(this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                // Only the confirm button acts; it opens the app's settings page so permissions
                // can be granted by hand.
                startApplicationDetailsSettings();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    private void showBleCloseDialog() {
        CommonDialog.showDialog(getString(R.string.ble_close), getString(R.string.ble_close_forever_message), null,
                "取消", "打开", null, new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        // The result arrives in onBleOpenResult, which either starts the unbind or
                        // shows this dialog again.
                        permissiontool.openBle();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
    }

    private void showGpsCloseDialog() {
        CommonDialog.showDialog(getString(R.string.gps_close), getString(R.string.gps_close_forever_message), null,
                "取消", "打开", "OpenGPS", new CommonDialog.OnBtnClickListener() {
                    @Override
                    public void doConfirm() {
                        permissiontool.openGps();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
    }


    @Override
    public void onGPSOpenResult(boolean succ) {
        super.onGPSOpenResult(succ);
        if (succ) {
            // With GPS on, the chain continues with the current Bluetooth state. If Bluetooth is
            // already on, the unbind starts; if not, the Bluetooth dialog appears.
            onBleOpenResult(permissiontool.isBleEnable());
        } else {
            showGpsCloseDialog();
        }
    }

    @Override
    public void onBleOpenResult(boolean succ) {
        super.onBleOpenResult(succ);
        if (succ) {
            startUnbind();
        } else {
            showBleCloseDialog();
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // Every case except UNBINDED acts only while unbinding is true, so stray connection events
        // outside an unbind are ignored.
        switch (state.newState) {
            case TransmitterState.DISCONNECTED: {
                // Losing the link in the middle of an unbind falls back to a forced unbind.
                if (unbinding) forceUnbind();
            }
            break;
            case TransmitterState.PULLING_DATA_START: {
                if (unbinding) {
                    // Once data pulling starts, the ten-second timeout is cancelled so a long pull
                    // is not treated as a failure.
                    stopTimer();
                }
            }
            break;
            case TransmitterState.PULLING_DATA_END: {
                if (unbinding) {
                    // The unbind is sent only after pulling ends. Clearing unbinding afterwards
                    // stops a later DISCONNECTED from forcing a second unbind.
                    cgmController.unbindTransmitter(false);
                    unbinding = false;
                }
            }
            break;
            case TransmitterState.UNBINDED: {
                // Handled whether or not this screen started the unbind; the screen clears its
                // state and closes.
                showEmptyState();
                dismissProgressDialog();
                stopTimer();
                finish();
            }
            break;
        }
    }

    private void startTimeoutTimer() {
        Logger.i(TAG, "startTimer");
        // Cancels any earlier guard first, so only one timeout is pending.
        stopTimer();
        timeoutTimer = new Timer();
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                Logger.i(TAG, "Timer run");
                // TimerTask runs on a background thread, so dialog and view work is posted to the
                // UI thread.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    // When the timeout fires, change-device mode forces the unbind; otherwise the
                    // user gets the retry or force dialog.
                    if (isChangeDeviceMode()) {
                        forceUnbind();
                    } else {
                        showUnbindFail();
                    }
                });
            }
        };
        timeoutTimer.schedule(timeoutTask, 10 * 1000);// 10s
    }

    private boolean isChangeDeviceMode() {
        // Requires all three: the flag, a loaded transmitter, and an online or OTC source. If the
        // transmitter has not loaded, the result is false.
        return allowChangeDevice && transmitter != null && (transmitter.isOnLineSource() || transmitter.isOTCSource());
    }

    private void showUnbindConfirm(Transmitter transmitter) {
        TransmitterState state = (TransmitterState) MessageSender.getHistory("TRANSMITTER_STATE");
        // Skips the dialog when the transmitter is not bound or an unbind is already running, so a
        // second tap cannot start another.
        if (!transmitter.isBound() || state.isStateOf(TransmitterState.UNBINDING)) {
            return;
        }
        boolean isChangeDeviceMode = isChangeDeviceMode();
        // Store-card sensors get a stronger warning because ending early takes getEndDay days off
        // the service.
        if(TextUtils.equals(transmitter.IsSensorBelongToStoreCard,"1")){
            String title = isChangeDeviceMode?getString(R.string.change_device):"重要提醒";
            String msg = getString(isChangeDeviceMode?R.string.confirm_unbind_disconnect_ct5_card_format_2: R.string.confirm_unbind_disconnect_ct5_card_format, transmitter.getEndDay());
            String next = isChangeDeviceMode?"取消":"联系客服";
            String cancel = isChangeDeviceMode?"滑动确认更换":"滑动结束佩戴";
            // Built with the same day count passed into msg, so the text can be found again in the
            // formatted message for highlighting.
            String keyStr = "扣除"+transmitter.getEndDay()+"天服务时长";
            if(isChangeDeviceMode){
                // The two highlight ranges come from searching the formatted message for fixed
                // phrases; each end is that phrase's start plus its length.
                int firstStart = msg.indexOf("主动提前终止设备佩戴");
                int firstEnd = firstStart+10;

                int secondStart = msg.indexOf(keyStr);
                int secondEnd = secondStart+keyStr.length();
                SpannableString spannableString = new SpannableString(msg);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F53B3B")), firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F53B3B")), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // In change-device mode, one sliding dialog with highlighted text is the only
                // confirmation.
                showSlideConfirmWithSpan(getSupportFragmentManager(), title, spannableString, cancel, next,
                        UnbindTransmitterCT5.this);
            }else {
                // Outside change-device mode there are two steps: this dialog highlights the keys,
                // its right button opens the slide confirmation, and its left button opens online
                // support.
                showCommonConfirmDialog(title,
                        msg, new String[]{"主动提前终止设备佩戴", keyStr}, next, "结束佩戴", Color.parseColor("#F53B3B"), !isChangeDeviceMode, new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void doConfirm() {
                                showSlideConfirm(getSupportFragmentManager(), getString(R.string.confirm_unbind), getString(R.string.confirm_unbind_connect), cancel, "取消", UnbindTransmitterCT5.this);
                            }

                            @Override
                            public void doCancel() {
                                if(!isChangeDeviceMode){
                                    homeViewModel.startOnlineSupport(UnbindTransmitterCT5.this);
                                }
                            }
                        });
            }
        }else {
            String title = getString(isChangeDeviceMode ? R.string.change_device : R.string.confirm_unbind);
            String msg = getString(isChangeDeviceMode ? R.string.confirm_change_device : R.string.confirm_unbind_connect);
            String cancel = isChangeDeviceMode ? "滑动确认更换" : "滑动结束佩戴";
            // Cards that are not store cards go straight to a single slide confirmation.
            showSlideConfirm(getSupportFragmentManager(), title, msg, cancel, "取消", this);
        }
    }

    /**
     * Every slide confirmation of this screen, including one recreated with it, starts the
     * permission request.
     */
    @Override
    public void onConfirm() {
        requestPermission();
    }

    @Override
    public void onCancel() {
    }

    private void showCommonConfirmDialog(String title, String content, String[] keys, String leftBtn, String rightBtn, int color, boolean leftRed, CommonDialog.OnBtnClickListener onBtnClickListener) {
        CommonDialog.showDialog(title, content, keys, leftBtn, rightBtn, 1, color,leftRed, onBtnClickListener);
    }

    private void showSlideConfirm(FragmentManager fm, String title, String msg, String left, String right, SlideConfirmDialog.OnItemClickListener onItemClickListener) {
        // Plain text is wrapped in a SpannableString so both dialog paths share one helper.
        showSlideConfirmWithSpan(fm,title,new SpannableString(msg),left,right,onItemClickListener);
    }

    private void showSlideConfirmWithSpan(FragmentManager fm, String title, SpannableString msg, String left, String right, SlideConfirmDialog.OnItemClickListener onItemClickListener) {
        DialogUtil.showSlideConfirmDialog(fm, title, msg, left, right, onItemClickListener);
    }

    private void showUnbindFail() {
        // Cleared first, so transmitter events after a failure do not trigger more unbind steps.
        unbinding = false;
        // Can be reached from the timeout callback after the screen has started closing; in that
        // case no fragment dialog is shown.
        if (!isFinishing() && !isDestroyed()) {
            // The first button repeats the full permission and unbind path, and the second skips
            // it with a forced unbind.
            DialogUtil.showUnbindDialog(getSupportFragmentManager(), view -> requestPermission(),
                    view -> forceUnbind());
        }
    }

    private void startUnbind() {
        // Resets the calibration flag before the unbind begins.
        PreferenceSource.setCalibrationFlag(false);
        showProgressDialog(R.string.unbinding);
        unbinding = true;
        // If not connected, it connects first and the unbind follows once the connection pulls
        // data. If connected and idle, it unbinds at once. If a pull is running, it waits for
        // PULLING_DATA_END without a timeout.
        if (!cgmController.isDeviceConnected()) {
            startTimeoutTimer();
            cgmController.connectForeground(transmitter.name, transmitter.address);
        } else {
            if (!cgmController.isPullingData()) {
                startTimeoutTimer();
                cgmController.unbindTransmitter(false);
            }
        }
    }

    private void forceUnbind() {
        // Cleared before the forced call so events it triggers are not handled as part of a normal
        // unbind.
        unbinding = false;
        TrackingUtil.onEvent(this, "CGM设备_强制结束佩戴");
        cgmController.unbindForce(transmitter, enumUnBind.UNBIND_BY_USER_FORCE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The wear-history item opens its own screen, and the base class still handles the item
        // afterwards.
        if (item.getItemId() == R.id.item_wear_history) {
            WearingHistory.start(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public, and can be called more than once: after the first call both fields are null and
     * later calls do nothing.
     */
    public void stopTimer() {
        Logger.i(TAG, "stopTimer");
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    private void stopRemindTimer() {
        Logger.i(TAG, "stopTimer2");
        if (remindTimer != null) {
            remindTimer.cancel();
            remindTimer = null;
        }
        if (remindTask != null) {
            remindTask.cancel();
            remindTask = null;
        }
    }

    private void updateRemindTime(long countdown) {
        if (countdown > 0) {
            String countTime;
            // 86400000 ms is one day and 3600000 ms is one hour. For example, 90000000 ms uses
            // day-hour format, 7200000 ms uses hour-minute, and 59000 ms uses minutes.
            if (countdown >= 86400000L) {
                countTime = DateUtil.formatDH(countdown);
            } else if (countdown >= 3600000L) {
                countTime = DateUtil.formatHM(countdown);
            } else {
                countTime = DateUtil.formatM(countdown);
            }
            // Called from the timer thread, so the label update is posted to the UI thread.
            runOnUiThread(() -> binding.tvEndTime.setText(getString(R.string.remain_format, countTime)));
        } else {
            runOnUiThread(() -> binding.tvEndTime.setText("佩戴已过期"));
        }
    }

}
