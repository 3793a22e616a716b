/*
 * Extends the CT3 handler and changes only first-init saving, splitting it into helpers that push
 * a sensor-code update, store the MAC and broadcast INIT_SUCCESS. When the device-source
 * preference equals "2", the phone's location is written onto the transmitter before the
 * broadcast. Glucose and connection handling, including CT4 calibration-fail handling, stay in the
 * parent.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT4;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.AlgorithmCallBack;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.UpdateSensorCodeRequest;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CGMCallbackHandlerCT4 extends CGMCallbackHandlerCT3_NORVEFEN implements CGMCallbackCT4 {

    public CGMCallbackHandlerCT4(CGMController cgmController, User user) {
        super(cgmController,user);
    }

    @Override
    public void handleNewGlucose(@NonNull AlgorithmCallBack callBack, @NonNull Setting setting, @NonNull Transmitter transmitter, boolean fromCache) {
        // Passes straight to the parent, so the parent's CT4-series calibration-fail branch still
        // runs.
        super.handleNewGlucose(callBack, setting, transmitter, fromCache);
    }

    @Override
    public void saveTransmitterFirstInit(BluetoothDevice device) {
        if(user == null){
            Logger.i(TAG, "user is null");
            return;
        }
        String deviceName = resolveDeviceName(device);
        // Unlike the parent, the fallback name is resolved before saving, so the name passed to
        // the repository is never empty when the controller supplies one.
        if(TextUtils.isEmpty(deviceName)){
            deviceName = CGMController.getInstance(CGMApplication.getInstance()).getDeviceName();
        }
        Transmitter transmitter = transmitterRepository.saveTransmitterFirstInit(user.phone, user.objId,deviceName,device.getAddress(),null);
        pushSensorCodeUpdate(transmitter);
        saveTransmitterMac(transmitter);
        // For any source other than "2", the state is broadcast at once without waiting for
        // location.
        if(!TextUtils.equals("2",PreferenceSource.getDeviceSource())){
            notifyTransmitterState(transmitter);
        }else{
            // 记录定位信息后再通知状态
            getLocation().map(ret -> {
                // Only a successful, non-null location is saved with `saveOrUpdate`. `ret` is
                // passed on unchanged so the broadcast always follows.
                if (ret.success){
                    Location location = ret.data;
                    if(location != null){
                        transmitter.latitude = location.getLatitude();
                        transmitter.longitude = location.getLongitude();
                        transmitterRepository.saveOrUpdate(transmitter);
                    }
                }
                return ret;
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(ret -> {
                notifyTransmitterState(transmitter);
            }, e -> {
                // The error path also broadcasts, so a failed location lookup does not suppress
                // INIT_SUCCESS.
                Logger.e(TAG, "saveTransmitterFirstInit ", e);
                notifyTransmitterState(transmitter);
            }, () -> {});
        }
    }
    public final void notifyTransmitterState(Transmitter transmitter){
        // Only DataSource 0 broadcasts INIT_SUCCESS, and a null transmitter is ignored.
        if (transmitter != null && transmitter.DataSource == 0) {
            TransmitterState transmitterState = TransmitterState.newState(TransmitterState.INIT_SUCCESS);
            MessageSender.getInstance().sendTransmitterState(transmitterState);
        }
    }
    public final void pushSensorCodeUpdate(Transmitter transmitter){
        // Runs only when an updated sensor code exists. The request is fire-and-forget on the io
        // scheduler.
        if (transmitter != null && !TextUtils.isEmpty(transmitter.UpdateSensorInfo)) {
            UpdateSensorCodeRequest model = new UpdateSensorCodeRequest(transmitter.SensorInfo,transmitter.UpdateSensorInfo,true);
            transmitterRepository.pushResUpdateSensorCode(model).subscribeOn(Schedulers.io()).subscribe(ret -> {
                Logger.i(TAG, "pushResUpdateSensorCode:"+ret.toString());
            }, e -> Logger.e(TAG, "pushResUpdateSensorCode ", e), () -> {});
        }
    }
    public final void saveTransmitterMac(Transmitter transmitter){
        // The MAC is stored under the transmitter's saved name and address, not the resolved
        // device name used by the parent.
        if (transmitter != null && transmitter.DataSource == 0) {
            PreferenceSource.clearSensorInfo();
            PreferenceSource.setCGMMac(transmitter.name, transmitter.address);
        }
    }
}
