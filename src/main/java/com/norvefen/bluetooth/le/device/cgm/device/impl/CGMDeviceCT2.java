/*
 * Represents a CT2 device on agreement A. The handshake is forwarded to the data sender.
 * getAgreement builds the sender and handler pair, with the handler wired to the CT2 callback from
 * the device's callbacks.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementA;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT2;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT2;

import ist.com.sdk.EDevice;

@SuppressLint("MissingPermission")
public class CGMDeviceCT2 extends CGMDevice<CGMDeviceSenderCT2, CGMDeviceHandlerCT2> {
    public CGMDeviceCT2(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
        super(device, manager, eDevice);
    }

    /**
     * 握手
     */
    @Override
    public void handshake() {
        getDataSender().sendHandshake();
    }

    @Override
    public CGMAgreementA getAgreement() {
        // Every call creates a new sender, handler and agreement, each bound to this device.
        return new CGMAgreementA<>(new CGMDeviceSenderCT2(this), new CGMDeviceHandlerCT2(this,
                getCallbacks().getCGMCallbackCT2()));
    }
}
