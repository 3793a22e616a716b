/*
 * Represents a CT3 device on agreement B. Only the reset check request is overridden, and it is
 * forwarded to the data sender. getAgreement pairs a CT3 sender with a CT3 handler.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementB;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT3;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT3;

import ist.com.sdk.EDevice;

public class CGMDeviceCT3 extends CGMDevice<CGMDeviceSenderCT3, CGMDeviceHandlerCT3> {
    public CGMDeviceCT3(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
        super(device, manager, eDevice);
    }

    @Override
    public void sendCheckDeviceResetRequest() {
        getDataSender().sendCheckDeviceResetRequest();
    }

    @Override
    public CGMAgreementB getAgreement() {
        // Each call constructs a fresh sender and handler, and the handler uses the CT3 callback.
        return new CGMAgreementB<>(new CGMDeviceSenderCT3(this), new CGMDeviceHandlerCT3(this, getCallbacks().getCGMCallbackCT3()));
    }
}
