/*
 * Drives a CT3 transmitter session. When the device is prepared, the transmitter state is read
 * after a 100 ms delay. A successful read passes the transmitter to the inherited
 * requestNextGlucoseData. A failed one leads to a check, or to a disconnect when a device that
 * needs a QR scan has no stored K and R. After each pull a device reset check runs: a device
 * reported as not reset is sent the low-power command, and a failed reset response disconnects.
 */
package com.norvefen.cgm.ble.cgm.callback.handler.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3;
import com.norvefen.cgm.ble.cgm.callback.handler.base.CGMCallbackHandler;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.vm.CGMController;

import io.reactivex.schedulers.Schedulers;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

import java.util.concurrent.TimeUnit;

public class CGMCallbackHandlerCT3 extends CGMCallbackHandler implements CGMCallbackCT3 {
    public CGMCallbackHandlerCT3(CGMController controller, User currUser) {
        super(controller, currUser);
    }

    /**
     * 延迟100毫秒后获取发射器状态，继续请求血糖数据或进行校验
     *
     * @param bluetoothDevice 设备
     */
    public final void connectDeviceAfterDelay(BluetoothDevice bluetoothDevice) {
        // Runs on the io scheduler after 100 ms. An error is only logged, leaving the connection
        // open with no further command.
        getTransmitterState()
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(transmitterRet -> {
                    if (transmitterRet.success) {
                        // Unlike the CT2 and CT2.5 handlers, no stored reading is looked up here.
                        // Where to resume and when to stop are left to the base overload that
                        // takes the whole transmitter.
                        requestNextGlucoseData(transmitterRet.data);
                    }
                    else {
                        // A failed state query leads to the check path, and the device name
                        // chooses whether stored K and R values are required first.
                        String deviceName = resolveDeviceName(bluetoothDevice);
                        // 需扫描二维码，并且不是可跳过二维码的设备
                        if (QrScannerUtil.needScanQr(deviceName) && !QrScannerUtil.canSkipScanQr(deviceName)) {
                            // 尚未扫描二维码
                            if (PreferenceSource.getK() == 0 && PreferenceSource.getR() == 0) {
                                // Only K and R both zero means not scanned, so the session ends
                                // without a check.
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
                }, throwable -> Logger.e(TAG, "connectDevice fail:" + throwable.getMessage(), throwable), () -> {
                });
    }

    @Override
    public void onDeviceNotReset(BluetoothDevice bluetoothDevice) {
        Logger.i(TAG, "onDeviceNotReset");
        //往血糖仪写入一次命令，使血糖仪可以还原
        sendLowPower();
    }

    @Override
    public void onDevicePrepared(BluetoothDevice bluetoothDevice) {
        super.onDevicePrepared(bluetoothDevice);
        // No handshake or date write comes before the state query for this model.
        connectDeviceAfterDelay(bluetoothDevice);
    }

    @Override
    public void onDeviceResetResponseFail(BluetoothDevice bluetoothDevice, String result) {
        Logger.i(TAG, "onDeviceResetResponseFail");
        disconnect(false);
    }

    @Override
    public void onNewGlucoseRead(BluetoothDevice bluetoothDevice, EDevice eDevice, boolean success, ProtocolTools.Glucose glucose) {
        Logger.i(TAG, "onNewGlucoseRead: pull " + success + " " + glucose.toString());
        // The record and the success flag go to the shared base processing unfiltered.
        onNewGlucoseData(glucose, eDevice, success);
    }

    @Override
    public void onPullEnd() {
        super.onPullEnd();
        // The reset check starts only after the base end-of-pull handling has run.
        checkDeviceReset();
    }
}
