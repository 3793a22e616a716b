/*
 * Wraps a CT3_ULTRASONIC device on agreement C and forwards each request to its data sender. That
 * includes the voltage setting, which CGMDeviceHandlerCT3_ULTRASONIC later reads to choose its
 * check threshold and to decide whether a voltage change succeeded.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT3_ULTRASONIC;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT3_ULTRASONIC;

import ist.com.sdk.EDevice;

public class CGMDeviceCT3_ULTRASONIC extends CGMDevice<CGMDeviceSenderCT3_ULTRASONIC,
        CGMDeviceHandlerCT3_ULTRASONIC> {
    public CGMDeviceCT3_ULTRASONIC(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
        super(device, manager, eDevice);
    }
  
    @Override
    public void sendCheckDeviceResetRequest() {
        getDataSender().sendCheckDeviceResetRequest();
    }

    @Override
    public void sendFormalVersionRequest() {
        getDataSender().sendFormalVersionRequest();
    }

    @Override
    public void sendModifyVoltageRequest(int voltage) {
        // Success of this request is decided from the value stored on the sender rather than from
        // the number passed here.
        getDataSender().sendModifyVoltageRequest(voltage);
    }

    @Override
    public void setVoltage(int voltage) {
        // A stored value of 1 makes the handler use a 3.0F threshold, and other values make it use
        // 5.0F.
        getDataSender().setVoltage(voltage);
    }

    @Override
    public void fastPullGlucose(int count, boolean needFormattedTime) {
        getDataSender().fastPullGlucose(count, needFormattedTime);
    }

    @Override
    public void fastPullGlucose(int count, boolean needFormattedTime, boolean clearAll) {
        getDataSender().fastPullGlucose(count, needFormattedTime, clearAll);
    }

    @Override
    public CGMAgreementC getAgreement() {
        // Every call returns a new sender and handler pair, and the handler receives the
        // CT3_ULTRASONIC callback.
        return new CGMAgreementC<>(new CGMDeviceSenderCT3_ULTRASONIC(this),
                new CGMDeviceHandlerCT3_ULTRASONIC(this, getCallbacks().getCGMCallbackCT3_ULTRASONIC()));
    }

}
