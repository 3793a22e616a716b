/*
 * Tracks the BLE link to the CGM transmitter and reacts to connection events and to pull start and
 * end signals. When the link comes up, it clears the device-state notification and every pending
 * alarm, updates the stored connect count and pushes the current state. When the link drops, it
 * updates the count, arms the signal-loss alarm if the user enabled it, and starts a background
 * reconnect. If a data pull was cut off by the drop, it also triggers an IoT upload. Database
 * lookups run on the RxJava IO scheduler with no observeOn, so subscribers also run there. The
 * pullInProgress flag is shared between the pull callbacks and the disconnect handler.
 */
package com.norvefen.cgm.ble.cgm.observer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.ble.cgm.CGMStateManager;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.utils.AlarmManagerCompat;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.NotificationTool;
import com.norvefen.cgm.utils.iot.IotConnectUtil;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.AlgorithmTools;

import java.util.ArrayList;
import java.util.Date;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * ble connection observer
 */
public class CGMStateObserver implements ConnectionObserver, CGMCallbackHandler.onPullListener {
    /**
     * Used from IO-scheduler threads for current-device and latest-device lookups and for
     * connect-count updates.
     */
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public CGMStateManager stateManager;
    /**
     * True from onPullStart until onPullEnd or a disconnect; onDeviceDisconnected reads it to
     * decide whether to flush data through IotConnectUtil.
     */
    public boolean pullInProgress;
    /**
     * Used only by updateConnectCount, as the fallback owner when no login id is stored.
     */
    public User user;
    public CGMController controller;

    public CGMStateObserver(CGMController controller, User user) {
        this.user = user;
        this.controller = controller;
        stateManager = CGMStateManager.getInstance();
    }


    /**
     * Checks each permission against the application context; an empty list means every permission
     * is granted, or none was passed.
     */
    public final ArrayList<String> getMissingPermissions(String... permissions) {
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(CGMApplication.getInstance(), permission)
                    == PackageManager.PERMISSION_DENIED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    public final boolean isBleEnabled() {
        // From Android 12 (S) on, Bluetooth access needs runtime permissions, so any denied one
        // reports BLE as off without querying the adapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasMissingPermissions(ConstantsLibrary.BLE_PERMISSION)) {
            return false;
        }
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * Both radios must be on; the log line shows which one blocked the check.
     */
    public final boolean isBleAndGpsEnabled() {
        boolean bleEnabled = isBleEnabled();
        boolean gpsEnabled = isGpsEnabled();
        if (!bleEnabled || !gpsEnabled) {
            Logger.i("BleConnectionObserver", "is Ble enabled: " + bleEnabled + " is Gps enabled: " + gpsEnabled);
        }
        return bleEnabled && gpsEnabled;
    }


    public final boolean isGpsEnabled() {
        // Below Q the foreground location permission is required, from Q through R the
        // LOCATION_PERMISSION set is required, and from S on no permission is checked here. Every
        // branch then falls through to the system location mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (hasMissingPermissions(ConstantsLibrary.FORGROUND_LOCATION_PERMISSION)) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (hasMissingPermissions(ConstantsLibrary.LOCATION_PERMISSION)) {
                return false;
            }
        }
        try {
            int locationMode = Settings.Secure.getInt(CGMApplication.getInstance().getContentResolver(),
                    Settings.Secure.LOCATION_MODE);
            // Any mode other than LOCATION_MODE_OFF counts as enabled; a missing setting falls
            // through to false.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            //Location access not found
            e.printStackTrace();
        }
        return false;
    }


    /**
     * True when at least one permission is denied.
     */
    public final boolean hasMissingPermissions(String... permissions) {
        return getMissingPermissions(permissions).size() > 0;
    }

    /**
     * Broadcasts a CONNECTED or DISCONNECTED state and a widget refresh; updateConnectCount calls
     * it once per event, on completion or on error.
     */
    public final void notifyTransmitterState(boolean isConnected) {
        TransmitterState transmitterState = isConnected ?
                TransmitterState.newState(TransmitterState.CONNECTED) :
                TransmitterState.newState(TransmitterState.DISCONNECTED);
        MessageSender.getInstance().sendTransmitterState(transmitterState);
        MessageSender.getInstance().sendWidgetUpdate();
    }

    public final void reconnect() {
        // Emits a Ret whose success flag means a current transmitter exists. The subscriber
        // reconnects by that transmitter's name and address only when both BLE and location are
        // on. Otherwise it does nothing, and no retry is scheduled here.
        Observable.create((ObservableOnSubscribe<Ret>) emitter -> {
            Transmitter transmitter = transmitterRepository.getCurrentDevice();
            Ret ret = Ret.newRet(transmitter != null);
            ret.data = transmitter;
            emitter.onNext(ret);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(ret -> {
                    if (ret.success) {
                        Transmitter transmitter = (Transmitter) ret.data;
                        if (isBleAndGpsEnabled()) {
                            controller.connectInBackground(transmitter.name, transmitter.address);
                        }
                    } else {
                        Logger.i("BleConnectionObserver", "onDeviceDisconnected empty CurrentTransmitter");
                    }
                }, e -> Logger.e("BleConnectionObserver", "onDeviceDisconnected:" + e.getMessage(), e));
    }

    /**
     * With the signal-loss alert on, the alarm is set for its delay (bluetoothConfig minutes) after
     * the disconnect. The setting is read on the IO scheduler.
     */
    public final void setDisconnectAlarm() {
        Observable.create((ObservableOnSubscribe<Setting>) emitter -> {
            Setting setting = new SettingRepository().getSetting(PreferenceSource.getLoginId());
            // A missing setting or a disabled alert completes the stream with no item, so no alarm
            // is set.
            if (setting != null && setting.bluetoothNotificationState == Setting.ENABLED) {
                emitter.onNext(setting);
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(setting -> AlarmManagerCompat.getInstance(CGMApplication.getInstance())
                                .setAlarm(DateUtil.getDateDelayMinute(new Date(), setting.bluetoothConfig)),
                        e -> Logger.e("BleConnectionObserver", "setDisconnectAlarm:" + e.getMessage(), e));
    }

    /**
     * Name priority: the CGM manager's name, then the controller's stored name, then the device's
     * advertised name. Returns null only when all are empty and device is null.
     */
    public final String getDeviceName2(BluetoothDevice device) {
        if (controller != null) {
            if (controller.getCGMManager() != null && !TextUtils.isEmpty(controller.getCGMManager().getDeviceName())) {
                return controller.getCGMManager().getDeviceName();
            } else if (!TextUtils.isEmpty(controller.getDeviceName())) {
                return controller.getDeviceName();
            }
        }
        return device != null ? device.getName() : null;
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Logger.i("BleConnectionObserver", "onDeviceConnected: " + device.getName() +
                " Algorith Version:" + AlgorithmTools.getInstance().getVersion().toString());
        NotificationTool.getInstance().cancelDeviceStateNotification();
        // Also cancels the signal-loss alarm armed by setDisconnectAlarm on the previous
        // disconnect.
        AlarmManagerCompat.getInstance(CGMApplication.getInstance()).cancelAll();
        updateConnectCount(device, true);
        // Runs right after updateConnectCount is queued on IO, so the state pushed here may
        // precede the stored count update.
        stateManager.notifyCurrentState();
    }

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Logger.i("BleConnectionObserver", "onDeviceConnecting:" + device.getName());
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
        Logger.i("BleConnectionObserver", "onDeviceDisconnected name:" + device.getName()
                + " mac:" + device.getAddress() + " reason: " + reason);
        // Queued first so the count update and the DISCONNECTED broadcast start before the alarm
        // and reconnect work.
        updateConnectCount(device, false);
        setDisconnectAlarm();
        //所有情况下都重连
        reconnect();
        stateManager.notifyCurrentState();
        // A drop in the middle of a pull still sends everything collected so far.
        if(pullInProgress) {
            IotConnectUtil.getInstance().sendAllData();
        }
        // Cleared unconditionally so the next connection starts with no pull in progress.
        pullInProgress = false;
    }

    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Logger.i("BleConnectionObserver", "onDeviceDisconnecting:" + device.getName());
    }

    @Override
    public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
        Logger.i("BleConnectionObserver", "onDeviceFailedToConnect:" + device.getName()
                + " reasonn:" + reason);
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Logger.i("BleConnectionObserver", "onDeviceReady:" + device.getName());
    }

    @Override
    public void onPullEnd() {
        // Only clears the flag; no state is pushed on pull end.
        pullInProgress = false;
    }

    @Override
    public void onPullStart() {
        pullInProgress = true;
        // Pushes state right away so listeners see that a pull has begun.
        stateManager.notifyCurrentState();
    }

    /**
     * Picks the transmitter by the stored login id (current device) or, without one, the user's
     * latest device. It emits that transmitter only if its address equals the event device's
     * address and its stored name is empty or equals either resolved name. Example: stored name
     * "X", address A, and the device at A advertises "Y" while the controller reports "X", so it
     * matches. With no match the stream completes empty, so the count is untouched but the state
     * is still broadcast.
     */
    public final void updateConnectCount(BluetoothDevice device, boolean isConnected) {
        Observable.create((ObservableOnSubscribe<Transmitter>) emitter -> {
            Transmitter transmitter = null;

            if (!TextUtils.isEmpty(PreferenceSource.getLoginId())) {
                transmitter = transmitterRepository.getCurrentDevice();
            } else if (user != null) {
                transmitter = transmitterRepository.getLatestDevice(user.objId);
            }

            if (transmitter != null && !TextUtils.isEmpty(transmitter.address)
                    && transmitter.address.equals(device.getAddress())) {
                String deviceName = getDeviceName2(device);
                boolean nameMatches = TextUtils.isEmpty(transmitter.name)
                        || transmitter.name.equals(deviceName)
                        || transmitter.name.equals(device.getName());
                if (nameMatches) {
                    emitter.onNext(transmitter);
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(t -> {
                    transmitterRepository.updateConnectCount(t, device.getAddress(), isConnected);
                }, e -> {
                    Logger.e("BleConnectionObserver", "updateConnectCount ", e);
                    // The error path still broadcasts the state, so listeners are not left with a
                    // stale connection status.
                    notifyTransmitterState(isConnected);
                }, () -> notifyTransmitterState(isConnected));
    }
}
