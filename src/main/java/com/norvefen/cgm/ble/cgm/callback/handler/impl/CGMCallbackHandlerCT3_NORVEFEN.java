/*
 * Handles device callbacks for this transmitter family and chains the connection steps: a
 * successful check sends init, init pushes the stored life code, and a prepared device schedules
 * the next glucose request. A formal version response leads through the sensor and transmitter
 * match, an optional voltage change and the calibration check before `check()` runs. New readings
 * go to the base handler, and `algorithm` either returns a stored record or runs the local
 * calculation against the latest POC reading. `fastPullEndId` is shared with the base class and is
 * reset on each prepare.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_NORVEFEN;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.data.model.local.AlgorithmCallBack;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.UpdateSensorCodeRequest;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BgGlucoseRepository;
import com.norvefen.cgm.data.source.local.repository.sale.AfterSaleRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.MessageSender;
import com.norvefen.cgm.utils.OTAUtils;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;
import ist.com.sdk.TransmitterVersion;
import ist.com.sdk.WarnCode;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CGMCallbackHandlerCT3_NORVEFEN extends CGMCallbackHandler implements CGMCallbackCT3_NORVEFEN {

    /**
     * Holds BG reference readings, which `handleNewGlucose` marks as not adopted when calibration
     * fails.
     */
    public BgGlucoseRepository bgGlucoseRepository = new BgGlucoseRepository();
    /**
     * Only `checkPsn` uses this repository.
     */
    public AfterSaleRepository afterSaleRepository = new AfterSaleRepository();

    public CGMCallbackHandlerCT3_NORVEFEN(CGMController cgmController, User user) {
        super(cgmController, user);
    }

    /**
     * @param transmitter nullable, falls back to the current transmitter
     * @param glucose nullable
     */
    @Override
    public void checkPsn(Transmitter transmitter, Glucose glucose, int dataSource) {
        // Only transmitters whose `SensorInfo` starts with "B6" are checked. The glucose comes
        // from the argument first, then from the cache for `dataSource`, then from the latest
        // stored row for the transmitter.
        if (transmitter == null) {
            transmitter = getCurrentTransmitter();
        }
        if (transmitter != null) {
            if(!TextUtils.isEmpty(transmitter.SensorInfo) && transmitter.SensorInfo.startsWith("B6")) {
                if(glucose == null){
                    if(getGlucoseFromCache(dataSource) == null){
                        glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                    }else{
                        glucose = getGlucoseFromCache(dataSource);
                    }
                }
                // This second database lookup is reached only when both the argument and the cache
                // gave nothing.
                if(glucose == null){
                    //查看本地库里有没有葡萄糖
                    glucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                    Logger.i(TAG, "get glucoselast from database : " + (glucose == null? null: glucose.glucoseId));
                }else{
                    Logger.i(TAG, "get glucoselast from cache : " + glucose.glucoseId);
                }
                if (glucose != null) {
                    try {
                        // `blockingFirst` makes the request synchronous on the caller's thread. A
                        // failure is logged and not rethrown, so callbacks go on.
                        afterSaleRepository.checkPsn(transmitter, glucose).blockingFirst();
                    } catch (Exception e) {
                        Logger.e(TAG, "checkPsn", e);
                    }
                } else {
                    Logger.i(TAG, "glucoselast is null");
                }
            }
        } else {
            Logger.i(TAG, "transmitter is null");
        }
    }
    /**
     * Sending init only after the check has succeeded keeps the check, init, prepare order.
     */
    @Override
    public void onCheckSuccess(BluetoothDevice device) {
        super.onCheckSuccess(device);
        sendInit();
    }

    @Override
    public void onInitSuccess(BluetoothDevice device) {
        super.onInitSuccess(device);
        // The transmitter state is loaded on the io scheduler. Its life code reaches the manager
        // only when the load reports success; errors are only logged.
        getTransmitterState().subscribeOn(Schedulers.io())
                .subscribe(ret -> {
                    if (ret.success){
                        applyLifeCode(ret.data);
                    }
                }, e -> Logger.e(TAG, "setLifeCode fail:" + e.getMessage(), e), () -> {});
    }

    @Override
    public void onDevicePrepared(BluetoothDevice device) {
        super.onDevicePrepared(device);
        // Setting -1 clears any fast-pull end marker kept from an earlier session before the next
        // request is scheduled.
        fastPullEndId = -1;
        scheduleCommand();
    }

    @Override
    public void onDeviceResetResponseFail(BluetoothDevice device, String msg) {
        Logger.i(TAG, "onDeviceResetResponseFail");
        // A failed reset response ends the connection.
        disconnect(false);
    }

    @Override
    public void onNewGlucoseRead(BluetoothDevice device, EDevice eDevice, boolean fast, ProtocolTools.Glucose glucose) {
        Logger.i(TAG, "onNewGlucoseRead: pull "+fast+" "+glucose.toString());
        onNewGlucoseData(glucose, eDevice, fast);
    }

    @Override
    public void onFastPullEnd(int endNumber) {
        Logger.i(TAG, "onFastPullEnd:"+endNumber);
        // A non-negative number records where the fast pull will end, e.g. 120 is stored for
        // later. A negative number means nothing is pending, so the pull finishes at once.
        if(endNumber >= 0){
            fastPullEndId = endNumber;
        }else{
            onPullEnd();
        }
    }

    @Override
    public void onPullEnd() {
        super.onPullEnd();
        // The reset check runs after the base pull-end handling. Its "not reset" answer arrives as
        // `onDeviceNotReset`.
        checkDeviceReset();
    }

    @Override
    public void onFormalVersionResponse(BluetoothDevice device, TransmitterVersion transmitterVersion) {
        Logger.i(TAG, "onFormalVersionResponse device: "
                +(device != null ? device.getName() : "null")
                +" transmitterVersion:"+transmitterVersion.toString());
        // The version string alone decides whether the transmitter counts as new in the match
        // check.
        checkTransmitterMatch(device, transmitterVersion.getVersion());
    }

    @Override
    public void onModifyVoltageResponse(BluetoothDevice device, boolean success) {
        Logger.i(TAG, "onModifyVoltageResponse:"+success);
        // A successful voltage change goes on to the calibration check. A failure disconnects.
        if(success){
            verifyCalibration(device);
        }else{
            disconnect(false);
        }
    }

    @Override
    public void onDeviceNotReset(BluetoothDevice device) {
        Logger.i(TAG, "onDeviceNotReset");
        // A transmitter that was not reset gets the low-power command.
        sendLowPower();
    }

    /**
     * 计算新数据：已在库中的数据直接返回，找不到参考数据时返回数据丢失
     * @param transmitter 请保证不为null
     */
    @Override
    public AlgorithmCallBack algorithm(@NonNull Glucose glucose, @NonNull Transmitter transmitter, @NonNull Setting setting) {
        // When the number is not yet stored, the result needs the latest POC glucose as its
        // reference point.
        if(!glucoseRepository.checkGlucoseNoInDB(glucose)){
            return new AlgorithmCallBack(1, glucose);
        }else{
            Glucose pocGlucose = glucoseRepository.getLatestPocGlucose(glucose);
            if (pocGlucose != null) {
                // `UpdateSensorInfo` is used when it is non-empty, otherwise `SensorInfo`. The
                // new-sensor result is passed as 1, an older sensor as 0.
                return localAlgorithm(transmitter, setting, glucose, pocGlucose,isNewSensor(TextUtils.isEmpty(transmitter.UpdateSensorInfo)? transmitter.SensorInfo:transmitter.UpdateSensorInfo, transmitter.HandInputSensorCode) ? 1 : 0);
            } else {
                Logger.i(TAG, "algorithm DATA_LOST data: " + (glucose == null ? "null" : glucose.toLogSummary()));
                Logger.i(TAG, "algorithm DATA_LOST transmitter: " + (transmitter != null ? transmitter.toLogSummary() : "null"));
                // Code -3 with a null glucose is the result logged as DATA_LOST.
                return new AlgorithmCallBack(-3, null);
            }
        }
    }

    @Override
    public void handleNewGlucose(@NonNull AlgorithmCallBack callBack, @NonNull Setting setting, @NonNull Transmitter transmitter, boolean fromCache) {
        // The base handling always runs first. The extra step applies only to CT4-series
        // transmitters whose result is error 0 with a calibration-fail warn code: the last BG
        // event's reading gets effect "0", the event is soft-deleted, and CANCEL_CALIBRATION is
        // broadcast.
        super.handleNewGlucose(callBack, setting, transmitter, fromCache);
        if(transmitter.isCT4Series()){
            //ct4标定失败判断
            Logger.i(TAG, "handleNewGlucose: Ct4判断参比是否采纳");
            if(callBack.isErrorOf(0) && callBack.getGlucose() != null
                    && callBack.getGlucose().warnCode == WarnCode.WARN_CALIBRATION_FAIL.getWarnId()){
                Event lastEvent = eventRepository.getLastEvent(transmitter.objId, enumEvent.BG.getEventId(), true);
                BgGlucose bgGlucose = lastEvent == null ? null : bgGlucoseRepository.getByObjId(lastEvent.objId);
                if(bgGlucose != null){
                    bgGlucose.effect = "0";
                    bgGlucoseRepository.saveBgGlucose(bgGlucose);
                }
                // Writing only when the flag is still 0 avoids saving an event that is already
                // deleted.
                if (lastEvent != null && lastEvent.deleteFlag == 0) {
                    lastEvent.deleteFlag = 1;
                    eventRepository.saveEvent(lastEvent);
                }
                TransmitterState transmitterState = TransmitterState.newState(TransmitterState.CANCEL_CALIBRATION);
                MessageSender.getInstance().sendTransmitterState(transmitterState);
            }
        }
    }

    /**
     * 根据探头与发射器版本决定断开、调压或继续校验
     */
    public final void checkTransmitterMatch(BluetoothDevice device, String version) {
        // The sensor info comes from preferences, with the updated code taking priority. A new
        // sensor with an old transmitter gives MISMATCH and a disconnect. Any new transmitter asks
        // for a voltage change (1 for a new sensor, 0 for an old one). Old with old goes straight
        // to calibration.
        boolean isNewSensor = isNewSensor(TextUtils.isEmpty(PreferenceSource.getUpdateSensorInfo())? PreferenceSource.getSensorInfo():PreferenceSource.getUpdateSensorInfo(), PreferenceSource.getHandInputSensorCode());
        boolean isNewTransmitter = isNewTransmitter(version);
        if(isNewSensor && !isNewTransmitter){
            Logger.i(TAG, "transmitter do not match sensor");
            MessageSender.getInstance().sendTransmitterState(TransmitterState.newState(TransmitterState.MISMATCH));
            disconnect(false);
        }else if(isNewSensor && isNewTransmitter || !isNewSensor && isNewTransmitter){
            modifyVoltageRequest(isNewSensor ? 1 : 0);
        }else{
            verifyCalibration(device);
        }
    }

    public final boolean isNewSensor(String SensorInfo, String HandInputSensorCode) {
        // The new-sensor rule lives entirely in `OTAUtils`.
        return OTAUtils.isNewCT3Sensor(SensorInfo, HandInputSensorCode);
    }

    /**
     * 需要扫码且K、R均为0时断开，否则继续校验
     */
    public final void verifyCalibration(BluetoothDevice device) {
        String deviceName = resolveDeviceName(device);
        // All four conditions must hold to disconnect. For example, K=0 and R=0 with skipping
        // allowed still proceeds to `check()`.
        if(QrScannerUtil.needScanQr(deviceName) && !QrScannerUtil.canSkipScanQr(deviceName) && PreferenceSource.getK() == 0.0F
                && PreferenceSource.getR() == 0.0F){
            Logger.i(TAG, "empty KR");
            disconnect(false);
        }else{
            Logger.i(TAG, "K:"+PreferenceSource.getK()+" R:"+PreferenceSource.getR());
            check();
        }
    }

    public final void scheduleCommand() {
        // The 100 ms delay runs before the state is read on the io scheduler. If the state is
        // unavailable, the formal version is requested, which leads back into
        // `onFormalVersionResponse`.
        getTransmitterState().delay(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(ret -> {
            if (ret.success){
                Transmitter trans = ret.data;
                Glucose glucoseLast = glucoseRepository.getLatestGlucoseByTransId(ret.data.objId);
                if (glucoseLast != null){
                    // The last stored id is compared with endNumber-1. With endNumber 100, id 98
                    // keeps requesting from 98, while id 99 unbinds because measurement is
                    // finished.
                    if (glucoseLast.glucoseId < (trans.getEndNumber() - 1)){
                        applyLifeCode(ret.data);
                        Date curTime = new Date();
                        Date initTime = DateUtil.getDateDelayMinute(ret.data.initBeginDate, 2);
                        // No request is sent here during the first two minutes after
                        // `initBeginDate`.
                        if(curTime.after(initTime)){
                            requestNextGlucoseData(trans.isFast(), glucoseLast.glucoseId, false);
                        }
                    } else {
                        Logger.i(TAG, "sendCommand unbind measure finish ");
                        sendUnbindToTransmitter(trans, enumUnBind.UNBIND_MEASURE_FINISH);
                    }
                } else {
                    // With no stored glucose, the request starts from -1.
                    requestNextGlucoseData(trans.isFast(), -1, false);
                }
            } else {
                getFormalVersion();
            }
        }, e -> Logger.e(TAG, "sendCommand fail:" + e.getMessage(), e), () -> {});
    }

    /**
     * 设置生命码
     * @param transmitter
     */
    public final void applyLifeCode(Transmitter transmitter) {
        // Each missing link (controller, manager, transmitter) is logged and the life code is
        // skipped.
        if(cgmController != null){
            CGMManager cgmManager = cgmController.getCGMManager();
            if(cgmManager != null){
                if(transmitter != null) {
                    cgmManager.setLifeCode(transmitter.getLifeCode());
                } else {
                    Logger.i(TAG, "can not setLifeCode : empty Transmitter");
                }
            }else{
                Logger.i(TAG, "ca not setLifeCode : empty CGMManager");
            }
        }else{
            Logger.i(TAG, "can not setLifeCode : empty CGMControl");
        }
    }

    /**
     * 首次初始化时保存发射器，必要时上传更新的探头码
     */
    @Override
    public void saveTransmitterFirstInit(BluetoothDevice device) {
        // Without a user nothing is saved. An empty device name falls back to the controller's
        // name.
        if(user == null){
            Logger.i(TAG, "user is null");
            return;
        }
        String deviceName = resolveDeviceName(device);
        Transmitter transmitter = transmitterRepository.saveTransmitterFirstInit(user.phone, user.objId,
                TextUtils.isEmpty(deviceName) ? CGMController.getInstance(CGMApplication.getInstance()).getDeviceName() : deviceName,
                device.getAddress(),null);
        // The sensor-code update is pushed asynchronously, and its result is only logged.
        if (transmitter != null && !TextUtils.isEmpty(transmitter.UpdateSensorInfo)) {
            UpdateSensorCodeRequest model = new UpdateSensorCodeRequest(transmitter.SensorInfo,transmitter.UpdateSensorInfo,true);
            transmitterRepository.pushResUpdateSensorCode(model).subscribeOn(Schedulers.io()).subscribe(ret -> {
                Logger.i(TAG, "pushResUpdateSensorCode:"+ret.toString());
            }, e -> Logger.e(TAG, "pushResUpdateSensorCode ", e), () -> {});
        }
        // Only DataSource 0 clears the stored sensor info, saves the MAC under the resolved name
        // and broadcasts INIT_SUCCESS.
        if (transmitter != null && transmitter.DataSource == 0) {
            PreferenceSource.clearSensorInfo();
            PreferenceSource.setCGMMac(deviceName, device.getAddress());
            TransmitterState transmitterState = TransmitterState.newState(TransmitterState.INIT_SUCCESS);
            MessageSender.getInstance().sendTransmitterState(transmitterState);
        }
    }
}
