/*
 * Extends the common sender with a handshake command whose packet is built from the device's
 * Bluetooth name.
 */
package com.norvefen.bluetooth.le.device.cgm.device.sender.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.agreement.sender.impl.CGMDataSenderAgreementA;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;

/**
 * 实现CGM 设备通用发送指令
 */
@SuppressLint("MissingPermission")
public class CGMDeviceSenderAgreementA<T extends CGMDevice> extends CGMDeviceSender<T> implements CGMDataSenderAgreementA {
    public CGMDeviceSenderAgreementA(T cgmDevice) {
        super(cgmDevice);
    }

    @Override
    public void sendHandshake() {
        log(Log.DEBUG,"sendHandshake");
        // The name comes from the Bluetooth device first, and from the manager only when that name
        // is absent or empty. If both are empty, no handshake is written and only a log line
        // remains.
        String deviceName = null;
        if (getCGMDevice().getBluetoothDevice() != null) {
            deviceName = getCGMDevice().getBluetoothDevice().getName();
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = getCGMDevice().getCGMManager().getDeviceName();
        }
        if (TextUtils.isEmpty(deviceName)) {
            log(Log.DEBUG,"sendHandshake skipped: empty device name");
            return;
        }
        write(getProtocolTools().handshake_request(deviceName));
    }
}
