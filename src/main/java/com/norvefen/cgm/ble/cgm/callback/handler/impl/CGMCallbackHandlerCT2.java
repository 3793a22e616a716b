/*
 * Drives a CT2 transmitter session through its callbacks. Preparing the device sends a handshake,
 * and a successful handshake reads the transmitter state after a 100 ms delay. That state decides
 * whether to resume pulling glucose, to unbind, or to start a check. A successful check writes the
 * date, and only a successful date write sends the init command, while a failed handshake or date
 * write disconnects. Readings arrive through onNewGlucoseRead and go unchanged to the inherited
 * onNewGlucoseData.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.data.model.local.Enum.enumUnBind;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

import java.util.concurrent.TimeUnit;

public class CGMCallbackHandlerCT2 extends CGMCallbackHandler implements CGMCallbackCT2 {
    public CGMCallbackHandlerCT2(CGMController controller, User currUser) {
        super(controller, currUser);
    }

    /**
     * 延迟100毫秒后获取发射器状态，继续请求血糖数据、解绑或进行校验
     *
     * @param bluetoothDevice 设备
     */
    public final void sendCommandAfterDelay(BluetoothDevice bluetoothDevice) {
        // The state query runs on the io scheduler and its result is handled there. An error is
        // only logged, so the connection stays open and no further command is sent.
        getTransmitterState()
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(transmitterRet -> {
                    if (transmitterRet.success) {
                        Transmitter transmitter = transmitterRet.data;
                        // The newest reading stored for this transmitter's objId decides where the
                        // pull resumes.
                        Glucose lastGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        if (lastGlucose != null) {
                            // not the latest glucose
                            if (lastGlucose.glucoseId < transmitter.getEndNumber() - 1) {
                                // Ids below getEndNumber() - 1 still have readings left. For
                                // example, with an end number of 50, a stored id of 48 is below
                                // 49, so the request is made from 48, while a stored id of 49
                                // falls through to the unbind.
                                requestNextGlucoseData(transmitter.isFast(), lastGlucose.glucoseId, false);
                            }
                            // read all glucose, then unbind
                            else {
                                Logger.i(TAG, "sendCommand unbind measure finish ");
                                sendUnbindToTransmitter(transmitter, enumUnBind.UNBIND_MEASURE_FINISH);
                            }
                        }
                        // 首次连接
                        else {
                            // With nothing stored for this transmitter, -1 is passed as the last
                            // id, below any real reading id.
                            requestNextGlucoseData(transmitter.isFast(), -1, false);
                        }
                    }
                    else {
                        // A failed state query leads to the check path, and the device name
                        // chooses whether stored K and R values are required first.
                        String deviceName = resolveDeviceName(bluetoothDevice);
                        // 需扫描二维码，并且不是可跳过二维码的设备
                        if (QrScannerUtil.needScanQr(deviceName) && !QrScannerUtil.canSkipScanQr(deviceName)) {
                            // 尚未扫描二维码
                            if (PreferenceSource.getK() == 0 && PreferenceSource.getR() == 0) {
                                // Only when K and R are both zero does this count as not scanned,
                                // and the session ends without a check; a single zero value still
                                // passes.
                                Logger.i(TAG, "empty KR");
                                disconnect(false);
                                return;
                            }
                            // 尚未确认蓝牙校准码
                            Logger.i(TAG, "K:" + PreferenceSource.getK() + " R:" + PreferenceSource.getR());
                            // Both branches end in check() and differ only in the K and R guard
                            // above.
                            check();
                        }
                        // 不需要扫描二维码的设备，或可跳过二维码的设备直接申请配对
                        else {
                            Logger.i(TAG, "K:" + PreferenceSource.getK() + " R:" + PreferenceSource.getR());
                            check();
                        }
                    }
                }, throwable -> Logger.e(TAG, "sendCommand fail:" + throwable.getMessage(), throwable), () -> {
                });
    }

    @Override
    public void onCheckSuccess(BluetoothDevice bluetoothDevice) {
        // Base handling runs first, and the date write that follows is answered in
        // onDateWriteResponse.
        super.onCheckSuccess(bluetoothDevice);
        //只有CT2才需要发送设置时间命令
        setDate();
    }

    @Override
    public void onDateWriteResponse(BluetoothDevice bluetoothDevice, boolean success) {
        super.onDateWriteResponse(bluetoothDevice, success);
        if (success) {
            // Init is sent only after the device accepted the date, which keeps the order check,
            // then date, then init.
            sendInit();
        } else {
            disconnect(false);
        }
    }

    @Override
    public void onDevicePrepared(BluetoothDevice bluetoothDevice) {
        super.onDevicePrepared(bluetoothDevice);
        //发送握手数据
        handShake();
    }

    @Override
    public void onHandShakeRead(BluetoothDevice bluetoothDevice, boolean success) {
        Logger.i(TAG, "onHandShakeRead device: "
                + (bluetoothDevice == null ? "null" : bluetoothDevice.getName())
                + " success: " + success);
        if (success) {
            // Only a successful handshake leads on to the state query and the glucose requests.
            sendCommandAfterDelay(bluetoothDevice);
        } else {
            disconnect(false);
        }
    }

    @Override
    public void onNewGlucoseRead(BluetoothDevice bluetoothDevice, EDevice eDevice, boolean success, ProtocolTools.Glucose glucose) {
        Logger.i(TAG, "onNewGlucoseRead: pull " + success + " " + glucose.toString());
        // The SDK record and the success flag go to the shared base processing without filtering
        // here, so failed reads are handled there as well.
        onNewGlucoseData(glucose, eDevice, success);
    }

    @Override
    public void onPullEnd() {
        // Adds nothing to the base end-of-pull handling, so for CT2 no reset check follows a pull.
        super.onPullEnd();
    }
}
