/*
 * Drives a CT2.5 transmitter session with no handshake step. Once the device is prepared,
 * fastPullEndId is cleared and the transmitter state is read after 100 ms. That state leads to
 * resuming the glucose pull, to unbinding when the newest stored id has reached getEndNumber() -
 * 1, or to a check. A successful check sends init directly, with no date write. The end of a pull,
 * reached through onPullEnd or a negative id in onFastPullEnd, starts a device reset check. A
 * device reported as not reset is sent the low-power command, and a failed reset response
 * disconnects.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT2_5;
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
import ist.com.sdk.TransmitterVersion;

import java.util.concurrent.TimeUnit;

public class CGMCallbackHandlerCT2_5 extends CGMCallbackHandler implements CGMCallbackCT2_5 {
    public CGMCallbackHandlerCT2_5(CGMController controller, User currUser) {
        super(controller, currUser);
    }

    /**
     * 延迟100毫秒后获取发射器状态，继续请求血糖数据、解绑或进行校验
     *
     * @param bluetoothDevice 设备
     */
    public final void sendCommandAfterDelay(BluetoothDevice bluetoothDevice) {
        // The result is handled on the io scheduler thread after a 100 ms delay. Errors are only
        // logged and send no further command.
        getTransmitterState()
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(transmitterRet -> {
                    if (transmitterRet.success) {
                        Transmitter transmitter = transmitterRet.data;
                        Glucose lastGlucose = glucoseRepository.getLatestGlucoseByTransId(transmitter.objId);
                        if (lastGlucose != null) {
                            // not the latest glucose
                            if (lastGlucose.glucoseId < transmitter.getEndNumber() - 1) {
                                // Example: with an end number of 50, a stored id of 48 is below 49
                                // and the request is made from 48, while an id of 49 leads to the
                                // unbind.
                                requestNextGlucoseData(transmitter.isFast(), lastGlucose.glucoseId, false);
                            }
                            // read all glucose, then unbind
                            else {
                                Logger.i("CGMCallbackHandlerCT2_5", "sendCommand unbind measure finish ");
                                sendUnbindToTransmitter(transmitter, enumUnBind.UNBIND_MEASURE_FINISH);
                            }
                        }
                        // 首次连接
                        else {
                            // With no reading stored for this transmitter, -1 is passed as the
                            // last id.
                            requestNextGlucoseData(transmitter.isFast(), -1, false);
                        }
                    }
                    else {
                        String deviceName = resolveDeviceName(bluetoothDevice);
                        // 需扫描二维码，并且不是可跳过二维码的设备
                        if (QrScannerUtil.needScanQr(deviceName) && !QrScannerUtil.canSkipScanQr(deviceName)) {
                            // 尚未扫描二维码
                            if (PreferenceSource.getK() == 0 && PreferenceSource.getR() == 0) {
                                Logger.i("CGMCallbackHandlerCT2_5", "empty KR");
                                disconnect(false);
                                return;
                            }
                            // 尚未确认蓝牙校准码
                            Logger.i("CGMCallbackHandlerCT2_5", "K:" + PreferenceSource.getK() + " R:" + PreferenceSource.getR());
                            // Both branches end in check() and differ only in the K and R guard
                            // above.
                            check();
                        }
                        // 不需要扫描二维码的设备，或可跳过二维码的设备直接申请配对
                        else {
                            Logger.i("CGMCallbackHandlerCT2_5", "K:" + PreferenceSource.getK() + " R:" + PreferenceSource.getR());
                            check();
                        }
                    }
                }, throwable -> Logger.e("CGMCallbackHandlerCT2_5", "sendCommand fail:" + throwable.getMessage(), throwable), () -> {
                });
    }

    @Override
    public void onCheckSuccess(BluetoothDevice bluetoothDevice) {
        super.onCheckSuccess(bluetoothDevice);
        // This model writes no date, so init follows the check directly.
        sendInit();
    }

    @Override
    public void onDeviceNotReset(BluetoothDevice bluetoothDevice) {
        // The low-power command is this handler's only reply when the device is reported as not
        // reset.
        Logger.i("CGMCallbackHandlerCT2_5", "onDeviceNotReset");
        //往血糖仪写入一次命令，使血糖仪可以还原
        sendLowPower();
    }

    @Override
    public void onDevicePrepared(BluetoothDevice bluetoothDevice) {
        super.onDevicePrepared(bluetoothDevice);
        // Clearing to -1 before the state query means a non-negative id stored by onFastPullEnd in
        // an earlier pull does not remain set for this one.
        fastPullEndId = -1;
        sendCommandAfterDelay(bluetoothDevice);
    }

    @Override
    public void onDeviceResetResponseFail(BluetoothDevice bluetoothDevice, String result) {
        Logger.i("CGMCallbackHandlerCT2_5", "onDeviceResetResponseFail");
        disconnect(false);
    }

    @Override
    public void onFastPullEnd(int endId) {
        Logger.i("CGMCallbackHandlerCT2_5", "onFastPullEnd:" + endId);
        // A non-negative id is only stored, with no further action here. Any negative id, for
        // example -1, ends the pull at once through onPullEnd and its reset check.
        if (endId >= 0) {
            fastPullEndId = endId;
        } else {
            onPullEnd();
        }
    }

    @Override
    public void onFormalVersionResponse(BluetoothDevice bluetoothDevice, TransmitterVersion transmitterVersion) {
        // The version response is only logged, and nothing is stored or acted on.
        Logger.i("CGMCallbackHandlerCT2_5", "onFormalVersionResponse device: "
                + (bluetoothDevice == null ? "null" : bluetoothDevice.getName())
                + " transmitterVersion:" + transmitterVersion.toString());
    }

    @Override
    public void onNewGlucoseRead(BluetoothDevice bluetoothDevice, EDevice eDevice, boolean success, ProtocolTools.Glucose glucose) {
        Logger.i("CGMCallbackHandlerCT2_5", "onNewGlucoseRead: pull " + success + " " + glucose.toString());
        onNewGlucoseData(glucose, eDevice, success);
    }

    @Override
    public void onPullEnd() {
        super.onPullEnd();
        // The reset check runs only after the base end-of-pull handling has finished.
        checkDeviceReset();
    }

    @Override
    public void onModifyVoltageResponse(BluetoothDevice bluetoothDevice, boolean success) {

    }
}
