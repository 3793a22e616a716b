/*
 * Binds a scale to the logged-in account and reports the outcome through BindBorreScaleCallback.
 * The constructor registers the handler as the scale's callback. An MTU change starts the flow:
 * device info is requested, with a 3-second failure timeout. When the info arrives, the server is
 * asked who owns that MAC. If nobody does, a bind request follows, and success clears the scale's
 * data. The same account means success, and another account means failure carrying that account's
 * phone number. Any request failure or error reports failure with null. onDestroy disposes both
 * request subscriptions; of the scale events, only the MTU change and device info are acted on.
 */
package com.norvefen.cgm.ble.scale.handler.impl;

import android.text.TextUtils;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.dornenex.ppbase.vo.PPBodyFatInScaleVo;
import com.dornenex.ppbase.vo.PPScaleFootState;
import com.dornenex.ppbase.vo.PPScaleState;
import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;
import com.norvefen.cgm.ble.scale.callback.impl.BindBorreScaleCallback;
import com.norvefen.cgm.ble.scale.handler.base.ScaleHandler;
import com.norvefen.cgm.data.model.remote.request.scale.BindScaleRequest;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.lefu.scale.callback.impl.LefuScaleCallbackBorre;
import com.norvefen.lefu.scale.device.impl.LefuScaleBorre;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 络华体脂秤绑定处理
 */
public class BindBorreScaleHandler extends ScaleHandler<LefuScaleBorre, BindBorreScaleCallback> implements LefuScaleCallbackBorre {
    private static final String TAG = "BindBorreScaleHandler";

    public BindBorreScaleHandler(LefuScaleBorre scale, PPUserModel currentMember) {
        super(scale, currentMember);
        // Registered after super so that scale and handler fields exist before any scale event can
        // arrive here.
        getScale().setCallback(this);
    }

    /**
     * Only delegates to the base setter; the member set here is read later in onReadDeviceInfo.
     */
    @Override
    public void setCurrentMember(PPUserModel currentMember) {
        super.setCurrentMember(currentMember);
    }

    /**
     * Entry point of the bind flow: device info can be read only once the MTU exchange has
     * finished.
     */
    @Override
    public void onMonitorMtuChange(PPDeviceModel deviceModel) {
        Logger.i(TAG, "ScaleCaseTest 案例2.1 onMonitorMtuChange");
        readDeviceInfoWithTimeout();
    }

    /**
     * Binding does not react to this or any later event up to onUnitReadFail; they are implemented
     * only to satisfy the interface.
     */
    @Override
    public void onUnitReadSuccess(PPUnitType ppUnitType) {

    }

    @Override
    public void onClearDeviceUserInfoSuccess() {

    }

    @Override
    public void onClearDeviceUserInfoFail() {

    }

    @Override
    public void monitorLockDataByCalculateInScale(PPBodyFatInScaleVo ppBodyFatInScaleVo) {

    }

    @Override
    public void monitorFootLenMeasure(PPScaleFootState ppScaleFootState, int i) {

    }

    @Override
    public void monitorScaleState(PPScaleState ppScaleState) {

    }

    @Override
    public void onDataClearResult(boolean b) {

    }

    @Override
    public void monitorOverWeight() {

    }

    @Override
    public void onImpendanceResult(boolean b) {

    }

    @Override
    public void onImpedanceFatting() {

    }

    @Override
    public void monitorProcessData(PPBodyBaseModel ppBodyBaseModel, PPDeviceModel ppDeviceModel) {

    }

    @Override
    public void monitorLockData(PPBodyBaseModel ppBodyBaseModel, PPDeviceModel ppDeviceModel) {

    }

    @Override
    public void monitorDataFail(PPBodyBaseModel ppBodyBaseModel, PPDeviceModel ppDeviceModel) {

    }

    @Override
    public void onMonitorHistoryData(PPBodyBaseModel ppBodyBaseModel, String s, PPUserModel ppUserModel) {

    }

    @Override
    public void onMonitorHistoryEnd(PPDeviceModel ppDeviceModel, PPUserModel ppUserModel) {

    }

    @Override
    public void onMonitorHistoryFail(PPUserModel ppUserModel) {

    }

    @Override
    public void onHistoryChange(PPUserModel ppUserModel) {

    }

    @Override
    public void onSyncUserInfoSuccess() {

    }

    @Override
    public void onSyncUserInfoFail() {

    }

    @Override
    public void onSyncUnitSuccess() {

    }

    @Override
    public void onSyncUnitFail() {

    }

    @Override
    public void onSyncTimeSuccess() {

    }

    @Override
    public void onSyncTimeFail() {

    }

    @Override
    public void onDeviceShutdown() {

    }

    @Override
    public void onConfirmCurrentUserInfoSuccess() {

    }

    @Override
    public void onConfirmCurrentUserInfoFail() {

    }

    @Override
    public void onDeleteUserInfoSuccess(PPUserModel ppUserModel) {

    }

    @Override
    public void onDeleteUserInfoFail(PPUserModel ppUserModel) {

    }

    @Override
    public void onImpendanceState(boolean b) {

    }

    @Override
    public void onUserListReceivedSuccess(List<String> list) {

    }

    @Override
    public void onUserListReceivedByUserModelSuccess(List<PPUserModel> list) {

    }

    @Override
    public void onStartMeasureSuccess() {

    }

    @Override
    public void onStartMeasureFail() {

    }

    @Override
    public void onStopMeasureSuccess() {

    }

    @Override
    public void onStopMeasureFail() {

    }

    @Override
    public void onUnitReadFail() {

    }

    @Override
    public void onReadDeviceInfo(PPDeviceModel deviceModel) {
        Logger.i(TAG, "ScaleCaseTest 案例2.1 onReadDeviceInfo mac=" + (deviceModel != null ? deviceModel.getDeviceMac() : "null"));
        // Clearing all messages cancels the 3-second timeout; without it, a successful read would
        // still be followed by a failure report.
        if(getHandler() != null) getHandler().removeCallbacksAndMessages(null);
        // Kept so onDestroy can dispose it; the result handlers run on the IO thread, so callback
        // methods are invoked off the main thread.
        bindInfoDisposable = mScaleRepository.getScaleBindInfoBySn(deviceModel.getDeviceMac())
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    Logger.i(TAG, "ScaleCaseTest 案例2.1 getScaleBindInfoBySn: success=" + b.success + " size=" + (b.data != null ? b.data.size() : "null"));
                    if (b.success) {
                        if(b.data == null || b.data.isEmpty()) {
                            Logger.i(TAG, "ScaleCaseTest 案例2.1 秤未绑定，调用绑定接口");
                            requestBind(deviceModel);
                        } else {
                            // Only the first binding entry is considered, even if the server
                            // returns several.
                            ScaleBindInfo bindInfo = b.data.get(0);
                            Logger.i(TAG, "ScaleCaseTest 案例2.1 秤已绑定 userId=" + bindInfo.userId + " current=" + getCurrentMember().userID);
                            // Compares against the member's userID, not memberID; the current
                            // member must be set, and TextUtils.equals treats two nulls as equal.
                            if(TextUtils.equals(bindInfo.userId, getCurrentMember().userID)) {
                                Logger.i(TAG, "ScaleCaseTest 案例2.1 同一账号，绑定成功");
                                notifyBindSuccess();
                            } else {
                                Logger.i(TAG, "ScaleCaseTest 案例2.4 被其他账号绑定 tel=" + bindInfo.tel);
                                // The owning account's phone number is passed so the caller can
                                // show who holds the scale.
                                notifyBindFail(b.data.get(0).tel);
                            }
                        }
                    } else {
                        Logger.i(TAG, "ScaleCaseTest 案例2.1 查询绑定信息接口失败");
                        // A null phone number marks a failure not caused by another account owning
                        // the scale.
                        notifyBindFail(null);
                    }
                }, e -> {
                    Logger.e(TAG, "ScaleCaseTest 案例2.1 查询绑定信息异常: " + e.getMessage());
                    notifyBindFail(null);
                }, () -> {});
    }

    /**
     * 读取设备信息，设置3秒超时
     */
    public final void readDeviceInfoWithTimeout() {
        // The read is requested before the timeout is armed; onReadDeviceInfo clears the timeout,
        // so it fires only if no device info arrives within 3000 ms.
        getScale().readDeviceInfo();
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "ScaleCaseTest 案例2.1 readDeviceInfo 3秒超时");
                // Runs on the main thread, unlike network-driven failures, which arrive on the IO
                // thread.
                notifyBindFail(null);
            }
        }, 3000);
    }

    /**
     * The MAC address is used as the device serial number and the firmware version as the device
     * version in the bind request.
     */
    public final void requestBind(PPDeviceModel deviceModel) {
        BindScaleRequest bindRequest = new BindScaleRequest();
        bindRequest.deviceSn = deviceModel.getDeviceMac();
        bindRequest.deviceVersion = deviceModel.getFirmwareVersion();
        Logger.i(TAG, "ScaleCaseTest 案例2.1 绑定接口请求 sn=" + bindRequest.deviceSn + " ver=" + bindRequest.deviceVersion);
        bindDisposable = mScaleRepository.bindScale(bindRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(b -> {
                    Logger.i(TAG, "ScaleCaseTest 案例2.1 绑定接口结果: success=" + b.success + " data=" + b.data);
                    // Both the response flag and its data must be true; a successful response with
                    // data false is still a failure.
                    if (b.success && b.data) {
                        // The scale's stored data is cleared before success is reported, so the
                        // newly bound account starts from an empty scale.
                        getScale().clearAll();
                        notifyBindSuccess();
                    } else {
                        Logger.i(TAG, "ScaleCaseTest 案例2.1 绑定接口返回失败 msg=" + b.msg);
                        notifyBindFail(null);
                    }
                }, e -> {
                    Logger.e(TAG, "ScaleCaseTest 案例2.1 绑定接口异常: " + e.getMessage());
                    notifyBindFail(null);
                }, () -> {});
    }

    /**
     * Both notify methods do nothing when no callback is set, so results that arrive before
     * setScaleCallback are lost.
     */
    public final void notifyBindSuccess() {
        if (getScaleCallback() != null) getScaleCallback().onBindSuccess();
    }

    public final void notifyBindFail(String phoneNumber) {
        if (getScaleCallback() != null) getScaleCallback().onBindFail(phoneNumber);
    }


    /**
     * Hold the in-flight requests, the binding lookup and the bind call, so destroy can stop their
     * callbacks.
     */
    public Disposable bindInfoDisposable;
    public Disposable bindDisposable;

    /**
     * Called by the base destroy after pending handler messages are removed, so neither the
     * timeout nor the two requests can report a result afterward.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindInfoDisposable != null && !bindInfoDisposable.isDisposed()) bindInfoDisposable.dispose();
        if (bindDisposable != null && !bindDisposable.isDisposed()) bindDisposable.dispose();
    }

}
