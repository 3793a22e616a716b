/*
 * Represents a CT4 device on agreement C and forwards every request to the data sender. The
 * voltage it stores there is read back by CGMDeviceHandlerCT4, both to pick the check threshold
 * and to confirm a voltage change.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT4;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT4;

import ist.com.sdk.EDevice;

public class CGMDeviceCT4 extends CGMDevice<CGMDeviceSenderCT4, CGMDeviceHandlerCT4> {
    public CGMDeviceCT4(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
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
        // The handler compares the reply with the sender's stored voltage, so this argument is not
        // used in that comparison.
        getDataSender().sendModifyVoltageRequest(voltage);
    }

    @Override
    public void setVoltage(int voltage) {
        // When the stored value is 1, checks use 3.0F, and any other value gives 5.0F.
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
        // Each call creates new sender and handler objects, and the handler gets the CT4 callback.
        return new CGMAgreementC<>(new CGMDeviceSenderCT4(this),
                new CGMDeviceHandlerCT4(this, getCallbacks().getCGMCallbackCT4()));
    }

}
