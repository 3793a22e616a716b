/*
 * Wraps a CT3_NORVEFEN device on agreement C. Its requests go to the data sender: reset check,
 * formal version, voltage change, stored voltage and fast pulls. The stored voltage matters to
 * CGMDeviceHandlerCT3_NORVEFEN, which reads it back to judge check and voltage-change replies.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT3_NORVEFEN;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT3_NORVEFEN;

import ist.com.sdk.EDevice;

public class CGMDeviceCT3_NORVEFEN extends CGMDevice<CGMDeviceSenderCT3_NORVEFEN,
        CGMDeviceHandlerCT3_NORVEFEN> {
    public CGMDeviceCT3_NORVEFEN(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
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
        // The reply is judged by comparing the parsed voltage with the value stored on the sender,
        // not with this argument.
        getDataSender().sendModifyVoltageRequest(voltage);
    }

    @Override
    public void setVoltage(int voltage) {
        // The handler reads this value back, and 1 selects the 3.0F check threshold while any
        // other value selects 5.0F.
        getDataSender().setVoltage(voltage);
    }

    @Override
    public void fastPullGlucose(int count, boolean needFormattedTime) {
        getDataSender().fastPullGlucose(count, needFormattedTime);
    }

    @Override
    public void fastPullGlucose(int count, boolean needFormattedTime, boolean clearAll) {
        // Forwarded unchanged, with no checks on count or clearAll at this level.
        getDataSender().fastPullGlucose(count, needFormattedTime, clearAll);
    }

    @Override
    public CGMAgreementC getAgreement() {
        // Each call returns a new sender and handler pair using the CT3_NORVEFEN callback.
        return new CGMAgreementC<>(new CGMDeviceSenderCT3_NORVEFEN(this),
                new CGMDeviceHandlerCT3_NORVEFEN(this, getCallbacks().getCGMCallbackCT3_NORVEFEN()));
    }

}
