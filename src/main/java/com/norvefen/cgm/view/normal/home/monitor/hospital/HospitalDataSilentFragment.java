/*
 * Shows the silent-mode monitoring screen: connection status, sensor name, the working and blank
 * currents of the newest reading, a countdown of remaining time and the current alarm mode.
 * LiveData from the view model and transmitter or watch state events drive every update. The
 * countdown runs on a java.util.Timer background thread that decrements the shared timeRemain once
 * a second and posts text changes back to the view. The timer fields are guarded by the fragment's
 * own monitor. The view model is created in onViewCreated, which must happen before onResume uses
 * it, and onDestroyView stops the countdown.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.ZyWatchState;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentDataHospitalBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.widget.AlarmTypeSelectWindow;
import com.norvefen.cgm.vm.CGMController;
import com.norvefen.cgm.vm.HospitalDataSilentViewModel;
import com.norvefen.cgm.vm.watch.WatchCGMController;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 静默模式
 */
public class HospitalDataSilentFragment extends BaseFragment<FragmentDataHospitalBinding> implements View.OnClickListener, AlarmTypeSelectWindow.onAlarmTypeSelectListener{

    private static final String TAG = "HospitalDataSilentFragment";

    private HospitalDataSilentViewModel viewModel;
    private TextView connectStatusText;
    private ImageView connectStatusIcon;
    private TextView timeRemindText;
    private TextView workElectricityText;
    private TextView blankElectricityText;
    private TextView snText;
    private ImageView monitoringIcon;
    private ImageView alarmIcon;

    /**
     * Timer and timerTask are always replaced or cleared together under the fragment monitor; a
     * running task compares itself with timerTask to learn whether it has been superseded.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set only by the transmitter observer once a bound transmitter with an initEndDate arrives;
     * while it is null, loadGlucose asks for the latest device instead of loading a reading.
     */
    private Transmitter transmitter;
    /**
     * Milliseconds left in the countdown; volatile because the Timer thread writes it and the main
     * thread reads it inside posted runnables.
     */
    private volatile long timeRemain;

    @Override
    public FragmentDataHospitalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDataHospitalBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentDataHospitalBinding viewBinding) {
        super.initView(viewBinding);
        connectStatusText = viewBinding.textviewConnectStatus;
        connectStatusIcon = viewBinding.imageviewConnectStatus;
        timeRemindText = viewBinding.textviewTimeRemind;
        workElectricityText = viewBinding.textviewWorkElectricity;
        blankElectricityText = viewBinding.textviewBlankElectricity;
        snText = viewBinding.textviewSn;
        monitoringIcon = viewBinding.imageviewMonitoring;
        alarmIcon = viewBinding.imageviewAlarm;

        // Only the alarm icon is registered, so onClick does not check which view was clicked.
        alarmIcon.setOnClickListener(this);
        Glide.with(this).load(R.drawable.animation_monitoring).into(monitoringIcon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks only the CGM controller; a watch connection is reflected only by the transmitter
        // observer or by watch state events.
        refreshConnectionState();
        // These requests deliver their results through the observers registered in initViewModel,
        // so they rely on viewModel having been created in onViewCreated.
        viewModel.getLatestGlucoseByTransId();
        viewModel.countDownTime();
        viewModel.getUserSetting();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(HospitalDataSilentViewModel.class);
        viewModel.getTransmitter().observe(getViewLifecycleOwner(), transmitter -> {
            // Returning early leaves the previous transmitter and sensor name in place when an
            // unbound or not yet initialised transmitter arrives.
            if (transmitter == null || !transmitter.isBound() || transmitter.initEndDate == null) {
                return;
            }
            // Treated as connected when either the CGM is connected or a watch QR code is stored
            // and the watch is connected; otherwise the status is not changed here.
            if (CGMController.getInstance(requireContext()).isDeviceConnected() || (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode()) && WatchCGMController.getInstance().isConnected())) {
                onBleConnected();
            }
            HospitalDataSilentFragment.this.transmitter = transmitter;
            snText.setText(transmitter.name);
        });
        viewModel.getGlucose().observe(this.getViewLifecycleOwner(), this::showLastData);
        viewModel.getTimeRemain().observe(getViewLifecycleOwner(), (remain) -> {
            // Only one countdown may run at a time
            stopTimers();
            // Assigned after stopTimers, because stopTimers resets timeRemain to zero.
            timeRemain = remain;
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    synchronized (HospitalDataSilentFragment.this) {
                        // A task that has been replaced or stopped does nothing.
                        if (timerTask != this) {
                            return;
                        }
                        if (timeRemain > 0) {
                            // The value is decremented before it is shown, so the first tick
                            // already displays one second less. For example, 3,600,500 ms becomes
                            // 3,599,500, which is below one hour and is therefore formatted with
                            // formatM.
                            timeRemain -= 1000;
                            timeRemindText.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The runnable may run after the fragment is detached; without
                                    // this check getString would fail.
                                    if (isAdded()) {
                                        // Reads the volatile value when the runnable runs, which
                                        // can be later than the tick that posted it.
                                        long current = timeRemain;
                                        String time;
                                        // The thresholds are 86,400,000 ms (one day) and 3,600,000
                                        // ms (one hour).
                                        if (current >= 24 * 60 * 60 * 1000) {
                                            time = DateUtil.formatDH(current);
                                        } else if (current >= 60 * 60 * 1000) {
                                            time = DateUtil.formatHM(current);
                                        } else {
                                            time = DateUtil.formatM(current);
                                        }
                                        timeRemindText.setText(getString(R.string.time_remain_format, time));
                                    }
                                }
                            });
                        } else {
                            timeRemindText.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) {
                                        timeRemindText.setVisibility(View.GONE);
                                    }
                                }
                            });
                            // Reentrant: this task already holds the fragment monitor, so the
                            // synchronized stopTimers call does not block. Clearing timerTask
                            // makes any later run return at the identity check.
                            stopTimers();
                        }
                    }
                }
            };
            // With a zero delay the first tick runs immediately, and then once every 1000 ms.
            timer.schedule(timerTask, 0, 1000L);
        });
        viewModel.getSetting().observe(getViewLifecycleOwner(), setting -> {
            Logger.i(TAG, "getSetting");
            updateAlarmIcon(setting.isSoundEnabled(), setting.isVibrationEnabled());
        });
        // countDownTime is also called in onResume; each value emitted restarts the countdown from
        // the new remainder.
        viewModel.countDownTime();
    }

    private void refreshConnectionState() {
        if (CGMController.getInstance(requireContext()).isDeviceConnected()) {
            onBleConnected();
        } else {
            onBleDisconnected();
        }
    }

    /**
     * If the watch is logged in, only the watch icon is shown. Otherwise the text reads
     * "connected" and the icon is the watch icon when a watch QR code is stored, or the connected
     * icon when none is.
     */
    private void onBleConnected() {
        if (PreferenceSource.getWatchLoggedin()) {
            connectStatusText.setVisibility(View.GONE);
            connectStatusIcon.setImageResource(R.drawable.ic_watch);
        } else {
            connectStatusText.setVisibility(View.VISIBLE);
            connectStatusText.setText(R.string.connected);
            if (!TextUtils.isEmpty(PreferenceSource.getZyWatchQrCode())) {
                connectStatusIcon.setImageResource(R.drawable.ic_watch);
            } else {
                connectStatusIcon.setImageResource(R.drawable.ic_connected);
            }
        }
        // This makes the countdown visible again even after an UNBINDED event or a finished
        // countdown has hidden it.
        timeRemindText.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike onBleConnected, this leaves the countdown text visibility unchanged.
     */
    private void onBleDisconnected() {
        if (PreferenceSource.getWatchLoggedin()) {
            connectStatusText.setVisibility(View.GONE);
            connectStatusIcon.setImageResource(R.drawable.ic_watch);
        } else {
            connectStatusText.setVisibility(View.VISIBLE);
            connectStatusText.setText(R.string.disconnected);
            connectStatusIcon.setImageResource(R.drawable.ic_disconnected);
        }
    }

    private void showLastData(Glucose data) {
        // Renders the Iw and Ib fields of the record with nA units.
        workElectricityText.setText("工作电流：" + data.Iw + "nA");
        blankElectricityText.setText("空白电流：" + data.Ib + "nA");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        Logger.i(TAG, "onStateChange: " + state);
        // States not listed here reach the default case and return without any effect.
        switch (state.newState) {
            default:
                return;
            case TransmitterState.CONNECTED:
            case TransmitterState.INIT_COMPLETE:
            case TransmitterState.PULLING_DATA_END:
                onBleConnected();
                break;
            case TransmitterState.DISCONNECTED:
                onBleDisconnected();
                break;
            case TransmitterState.UNBINDED:
                hideTimeRemind();
                break;
            case TransmitterState.NEW_DATA_PUSH:
            case TransmitterState.NEW_DATA_PULL:
                // receivedPointsCounts - 1 is used as the id of the newest point; for example, 120
                // points gives id 119.
                Logger.i(TAG, "onTransmitterStateReceived NEW_DATA glucoseId: " + (state.receivedPointsCounts - 1));
                loadGlucose(state.receivedPointsCounts - 1);
                break;
        }
    }

    @Override
    public void onZyWatchStateReceived(ZyWatchState state) {
        Logger.i(TAG, "onZyWatchStateReceived: " + state);
        // Watch states other than these three are ignored.
        switch (state.newState) {
            case ZyWatchState.CONNECTED:
                onBleConnected();
                break;
            case ZyWatchState.CONNECT_FAIL:
            case ZyWatchState.DISCONNECTED:
                onBleDisconnected();
                break;
        }
    }

    private void hideTimeRemind() {
        timeRemindText.setVisibility(View.GONE);
    }

    /**
     * Prefers the controller cache and falls back to a database load through the view model. For
     * example, with an init number of 10, only ids of 9 or more are shown and earlier ids are
     * skipped. If no transmitter is known yet, it requests the latest device instead, and this
     * reading is not retried.
     */
    private void loadGlucose(int glucoseId) {
        Logger.i(TAG, "onNewDataReceived glucoseId: " + glucoseId);
        Glucose latestGlucose = CGMController.getInstance(requireContext()).getGlucoseFromCache(glucoseId);
        if (transmitter != null) {
            if (glucoseId >= transmitter.getInitNumber() - 1) {
                if (latestGlucose != null) {
                    Logger.i(TAG, "get glucose from cache");
                    showLastData(latestGlucose);
                } else {
                    Logger.i(TAG, "get glucose from datebase");
                    viewModel.getLatestData(transmitter, glucoseId);
                }
            }
        } else {
            Logger.i(TAG, "transmitter is null");
            viewModel.getLatestDevice();
        }
    }

    /**
     * Synchronized on the same monitor the task body uses, so a tick cannot interleave with the
     * cancel and reset.
     */
    private synchronized void stopTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timeRemain = 0L;
    }

    private void updateAlarmIcon(boolean isSoundEnabled, boolean isVibrationEnabled) {
        // Precedence: both options give the combined icon, then vibration only, then sound only,
        // and neither gives the mute icon.
        if (isSoundEnabled && isVibrationEnabled) {
            alarmIcon.setImageResource(R.drawable.ic_alarm_sound_and_shake);
        } else if (isVibrationEnabled) {
            alarmIcon.setImageResource(R.drawable.ic_alarm_shanke);
        } else if (isSoundEnabled) {
            alarmIcon.setImageResource(R.drawable.ic_alarm_sound);
        } else {
            alarmIcon.setImageResource(R.drawable.ic_alarm_mute);
        }
    }

    @Override
    public void onClick(View v) {
        AlarmTypeSelectWindow window = new AlarmTypeSelectWindow(getContext());
        window.setOnAlarmTypeSelectListener(this);
        window.showUpByLeft(alarmIcon);
    }

    @Override
    public void onAlarmTypeSelected(boolean isSoundEnabled, boolean isVibrationEnabled) {
        // The icon changes immediately; the choice is then persisted through the view model.
        updateAlarmIcon(isSoundEnabled, isVibrationEnabled);
        viewModel.saveNotificationSetting(isSoundEnabled, isVibrationEnabled);
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        registerEventReceiver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle avedInstanceState) {
        super.onViewCreated(view, avedInstanceState);
        // Observers are registered before getLatestDevice, so its result is not missed.
        initViewModel();
        viewModel.getLatestDevice();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer thread before the view is torn down, so no further ticks post work
        // against the view fields.
        stopTimers();
        super.onDestroyView();
    }
}
