/*
 * Shows the bound CGM transmitter with its sensor code, wear dates, device name and image, a live
 * countdown of remaining wear time, and a control to end wearing. The transmitter view model
 * drives the page: a successful load fills the fields, requests device info and starts the
 * countdown in the data view model, whose remaining time feeds a one-second Timer. Ending wear
 * goes through a slide-confirm dialog, then asks the controller to unbind while a 10-second timer
 * stands ready to force it; an UNBINDED state stops that timer and closes the page. onResume is
 * routed through two click aspects before the real resume and page tracking run.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.CgmDeviceResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityUnbindTransmitterCt3Binding;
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
import com.norvefen.cgm.vm.UnbindTransmitterViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UnbindTransmitterCT3 extends ToolbarActivity implements SlideConfirmDialog.OnItemClickListener {
    // 解绑超时时间 10s
    private static final long OVERTIME = 10 * 1000L;

    // onResume 的切面连接点
    public static JoinPoint.StaticPart onResumeJoinPoint = null;

    public UnbindTransmitterViewModel transmitterViewModel;
    public DataFragmentCT3ViewModel dataViewModel;
    public ActivityUnbindTransmitterCt3Binding binding;

    public Timer remindTimer;
    public TimerTask remindTimerTask;
    public Timer overTimeTimer;
    public TimerTask overTimeTimerTask;
    public Transmitter transmitter;

    static {
        // Runs at class load, so onResumeJoinPoint exists before the first onResume hands it to
        // Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Innermost step of the resume chain, reached through UnbindTransmitterCT3$AjcClosure1; it is
     * static, so it calls the Activity resume through callSuperOnResume and then starts page
     * tracking that onPause ends.
     */
    public static final void onResumeTracked(UnbindTransmitterCT3 activity, JoinPoint point) {
        activity.callSuperOnResume();
        TrackingUtil.onPageBegin(activity, "CGM设备页");
    }

    /**
     * Middle step of the resume chain: packs the activity and join point into a closure and lets
     * SingleClickAspect decide when onResumeTracked runs.
     */
    public static final void onResumeSingleClick(UnbindTransmitterCT3 activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new UnbindTransmitterCT3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("UnbindTransmitterCT3.java", UnbindTransmitterCT3.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.home.unbind.UnbindTransmitterCT3",
                        "", "", "", "void"), 66);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityUnbindTransmitterCt3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        transmitterViewModel = new ViewModelProvider(this).get(UnbindTransmitterViewModel.class);
        dataViewModel = new ViewModelProvider(this).get(DataFragmentCT3ViewModel.class);
        // Each emission replaces the stored transmitter, so unbindByForce later acts on the last
        // successfully loaded one.
        transmitterViewModel.getTransmitter().observe(this, ret -> {
            if (ret.success) {
                transmitter = ret.data;
                binding.textviewTransmitterSnValue.setText(ret.data.name);
                // 优先使用SensorInfo，否则使用手动输入的传感器码
                String sensorSn = !TextUtils.isEmpty(ret.data.SensorInfo)
                        ? ret.data.SensorInfo
                        : !TextUtils.isEmpty(ret.data.HandInputSensorCode) ? ret.data.HandInputSensorCode.toUpperCase() : ret.data.HandInputSensorCode;
                // Example: empty SensorInfo and a hand-typed code of ab12 show AB12; when both are
                // empty the hand code is shown unchanged.
                binding.textviewSensorSnValue.setText(sensorSn);
                binding.textviewWearBeginDateValue.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", ret.data.initBeginDate));
                // The expiry shown is initEndDate moved later by getEndDay() days, not initEndDate
                // itself.
                binding.textviewWearExpireDateValue.setText(DateUtil.formatCustomPattern("yyyy/MM/dd HH:mm", DateUtil.getDateDelayDay(ret.data.initEndDate, ret.data.getEndDay())));
                binding.scrollview.setVisibility(View.VISIBLE);
                //设备信息
                transmitterViewModel.getCgmDeviceInfo(ret.data);
                if (ret.data.DataSource != 0) { // 是来自手表数据，不可解绑；否则显示解绑按钮
                    binding.textviewUnbind.setVisibility(View.GONE);
                    binding.textWatchUnbindTip.setVisibility(View.VISIBLE);
                    // The watch model fills the placeholder in the tip string, telling the user
                    // which watch holds this binding.
                    String watchModel = String.format(getString(R.string.zy_watch_unbind_tip), ret.data.WatchModel);
                    binding.textWatchUnbindTip.setText(watchModel);
                } else {
                    binding.textviewUnbind.setVisibility(View.VISIBLE);
                    binding.textWatchUnbindTip.setVisibility(View.GONE);
                    // 设置解绑按钮的点击事件
                    binding.textviewUnbind.setOnClickListener(v -> {
                        // 检查蓝牙权限
                        if (isBlePermissionLacked()) {
                            // 如果缺少权限，显示权限对话框
                            showBlePermissionDialog();
                        } else {
                            // 执行解绑操作
                            confirmUnbind(ret.data);
                        }
                    });
                }
                // Feeds getTimeRemain, whose observer starts the countdown timer.
                dataViewModel.countDownTime(ret.data);
            } else {
                // 未获取到发射器，显示空页面
                showEmptyView();
            }
        });
        transmitterViewModel.getCgmDeviceInfo().observe(this, new Observer<Ret<CgmDeviceResp>>() {
            @Override
            public void onChanged(Ret<CgmDeviceResp> cgmDeviceRespRet) {
                //设备名
                String homeName = cgmDeviceRespRet.success && cgmDeviceRespRet.data != null ? cgmDeviceRespRet.data.HomeCgmNameDeviceinfo : null;
                //设备图片
                String homeImg = cgmDeviceRespRet.success && cgmDeviceRespRet.data != null ? cgmDeviceRespRet.data.HomeImageUrlCgmDeviceinfo : null;

                // With no name the title is only the serving text; with a name such as X it reads
                // X followed by a space and that text.
                binding.tvCT3.setText(TextUtils.isEmpty(homeName) ? getString(R.string.glucose_control_serving) : String.format("%s %s", homeName, getString(R.string.glucose_control_serving)));
                if (TextUtils.isEmpty(homeImg)) {
                    // Clearing the image keeps an earlier picture from staying on screen when the
                    // new reply has none.
                    binding.imageview.setImageDrawable(null);
                } else {
                    Glide.with(UnbindTransmitterCT3.this).load(homeImg).into(binding.imageview);
                }
            }
        });
        transmitterViewModel.getIniting().observe(this, finish -> {
            // 无需处理
        });
        transmitterViewModel.getSensorManufactureDate().observe(this, manufactureDate -> {
            binding.textviewManufactureDate.setVisibility(View.VISIBLE);
            binding.textviewManufactureDateValue.setText(manufactureDate);
        });
        // Starts the load whose result reaches the transmitter observer registered above.
        transmitterViewModel.getCurrentTransmitter();
        dataViewModel.getTimeRemain().observe(this, timeRemain -> {
            // Cancels any running countdown first, so a new remaining time replaces the old one
            // instead of two timers updating the same text.
            stopTimer();
            remindTimer = new Timer();
            remindTimerTask = new TimerTask() {
                // Worked example: with 2500 ms, the ticks show 2500, 1500 and 500, then -500 shows
                // the expired text and the task cancels itself.
                public long remainingTime = timeRemain;

                @Override
                public void run() {
                    updateRemindTime(remainingTime);
                    if (remainingTime > 0) remainingTime -= 1000;
                    else cancel();
                }
            };
            // A zero delay shows the first value at once; later ticks run every 1000 ms on the
            // Timer's own thread.
            remindTimer.schedule(remindTimerTask, 0, 1000);
        });
    }

    // 在Activity中创建并显示BLE权限提示对话框
    public final void showBlePermissionDialog() {
        DialogUtil.showOpenBlePermissionDialog(this, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doConfirm() {
                // Confirming sends the user to this app's system settings page, where the missing
                // permissions can be granted.
                startApplicationDetailsSettings();
            }

            @Override
            public void doCancel() {
            }
        });
    }

    // 检查BLE所需权限是否缺失
    public final boolean isBlePermissionLacked(){
        // On Android 12 and later the BLE permission set is checked, on older versions the
        // foreground location set; any missing entry yields true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                permissiontool.getPermissionsLacked(ConstantsLibrary.BLE_PERMISSION).size()>0 :
                permissiontool.getPermissionsLacked(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION).size()>0;
    }

    public final void confirmUnbind(Transmitter transmitter) {
        // Reads the last transmitter state posted under TRANSMITTER_STATE, so the check sees the
        // current state without waiting for a new event.
        TransmitterState state = (TransmitterState) MessageSender.getHistory("TRANSMITTER_STATE");
        if (transmitter.isBound()) {
            // The dialog is shown only for a bound transmitter that is not already unbinding, so
            // repeated taps during an unbind do nothing.
            if (!state.isStateOf(TransmitterState.UNBINDING)) {
                // The warning text depends on whether the controller reports the device as
                // connected.
                String content = getString(CGMController.getInstance(this).isDeviceConnected() ? R.string.confirm_unbind_connect : R.string.confirm_unbind_disconnect_ct3);
                DialogUtil.showSlideConfirmDialog(getSupportFragmentManager(), getString(R.string.confirm_unbind), content, "滑动结束佩戴", "取消",
                        this);
            }
        }
    }

    @Override
    public void onConfirm() {
        TrackingUtil.onEvent(UnbindTransmitterCT3.this, "CGM设备_强制结束佩戴");
        PreferenceSource.setCalibrationFlag(false);
        // 开启定时，10s后强制结束解绑
        startOverTimeTimer();
        CGMController.getInstance(UnbindTransmitterCT3.this).unbindTransmitter(false);
    }

    @Override
    public void onCancel() {

    }

    public final void startOverTimeTimer() {
        Logger.i(TAG, "startTimerOverTime");
        // Clears any earlier timer so repeated confirmations leave only one force-unbind pending.
        stopOverTimeTimer();
        overTimeTimer = new Timer();
        overTimeTimerTask = new TimerTask() {
            @Override
            public void run() {
                Logger.i(TAG, "TimerOverTime run");
                unbindByForce();
            }
        };
        // Fires once after OVERTIME, 10000 ms, unless stopOverTimeTimer runs first.
        overTimeTimer.schedule(overTimeTimerTask, OVERTIME);
    }

    public final void stopOverTimeTimer() {
        Logger.i(TAG, "stopTimerOverTime");
        // Both the Timer and its task are cancelled and nulled; when nothing is scheduled the call
        // does nothing.
        if (overTimeTimer != null) {
            overTimeTimer.cancel();
            overTimeTimer = null;
        }
        if (overTimeTimerTask != null) {
            overTimeTimerTask.cancel();
            overTimeTimerTask = null;
        }
    }

    public final void showEmptyView() {
        // Hides details, the unbind button, the watch tip and the image, leaving only the empty
        // text.
        binding.scrollview.setVisibility(View.GONE);
        binding.textviewUnbind.setVisibility(View.GONE);
        binding.textWatchUnbindTip.setVisibility(View.GONE);
        binding.textviewEmpty.setVisibility(View.VISIBLE);
        binding.imageview.setVisibility(View.GONE);
    }

    public final void unbindByForce() {
        CGMController.getInstance(this).unbindForce(transmitter, enumUnBind.UNBIND_BY_USER_FORCE);
    }

    /**
     * Called from the Timer thread, so the text is set through runOnUiThread.
     */
    public final void updateRemindTime(long time) {
        if (time > 0) {
            String shortTime;
            // Thresholds pick the format: 90000000 ms (25 h) uses formatDH, 7200000 ms (2 h) uses
            // formatHM, 600000 ms (10 min) uses formatM; zero or less shows the expired text.
            if (time >= 24 * 3600 * 1000L) {
                shortTime = DateUtil.formatDH(time);
            } else if (time >= 3600 * 1000L) {
                shortTime = DateUtil.formatHM(time);
            } else {
                shortTime = DateUtil.formatM(time);
            }
            runOnUiThread(() -> binding.tvEndTime.setText(getString(R.string.remain_format, shortTime)));
        } else {
            runOnUiThread(() -> binding.tvEndTime.setText("佩戴已过期"));
        }
    }

    public static void start(Context context) {
        Intent it = new Intent(context, UnbindTransmitterCT3.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        registerEventReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both timers so their tasks cannot update or unbind for an activity that is gone.
        stopTimer();
        stopOverTimeTimer();
    }

    @Override
    public int getTitleId() {
        return R.string.cgm_device;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.item_wear_history) {
            WearingHistory.start(this);
        }
        // Every item still reaches the base class after the history check.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        try {
            // Resume never calls super directly: SystemClickAspect runs
            // UnbindTransmitterCT3$AjcClosure3, which leads through onResumeSingleClick and
            // SingleClickAspect to onResumeTracked.
            JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new UnbindTransmitterCT3$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow always throws itself; the throw keyword only satisfies the compiler, and
            // the original Throwable, checked or not, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page tracking opened in onResumeTracked.
        TrackingUtil.onPageEnd(this, "CGM设备页");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // 收到状态9时更新页面并关闭
        if(state.newState == TransmitterState.UNBINDED) {
            showEmptyView();
            // Stopping the timer here keeps unbindByForce from firing after the normal unbind has
            // already finished.
            stopOverTimeTimer();
            finish();
        }
    }

    /**
     * Cancels the running countdown, if any, and nulls both fields.
     */
    public final void stopTimer() {
        if (remindTimer != null) {
            remindTimer.cancel();
            remindTimer = null;
        }
        if (remindTimerTask != null) {
            remindTimerTask.cancel();
            remindTimerTask = null;
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at run time, so the same Throwable
        // object is thrown without wrapping.
        throw (T) thrown;
    }

    /**
     * Lets the static onResumeTracked reach the Activity's onResume, since super cannot be used
     * from a static method.
     */
    private void callSuperOnResume() {
        super.onResume();
    }
}
