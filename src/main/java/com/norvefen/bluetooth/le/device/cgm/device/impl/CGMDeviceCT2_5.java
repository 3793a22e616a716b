/*
 * Offers the agreement C operations a CT2_5 device supports: the reset check, the formal version
 * request and the two fast pull forms. Each call is forwarded to the data sender supplied by the
 * CGMDevice base. getAgreement creates the matching sender and handler.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT2_5;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT2_5;

import ist.com.sdk.EDevice;

/**
 * Device on agreement C without the voltage operations that CT3_ULTRASONIC, CT3_NORVEFEN and CT4
 * add.
 */
public class CGMDeviceCT2_5 extends CGMDevice<CGMDeviceSenderCT2_5, CGMDeviceHandlerCT2_5> {
    public CGMDeviceCT2_5(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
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
    public void fastPullGlucose(int count, boolean needFormattedTime) {
        // Count and flags pass through untouched, and any validation is left to the sender.
        getDataSender().fastPullGlucose(count, needFormattedTime);
    }

    @Override
    public void fastPullGlucose(int count, boolean needFormattedTime, boolean clearAll) {
        // Same as the two-argument pull with clearAll added, and it is forwarded the same way.
        getDataSender().fastPullGlucose(count, needFormattedTime, clearAll);
    }

    @Override
    public CGMAgreementC getAgreement() {
        // A new sender and handler are built on each call, and the handler takes the CT2_5
        // callback from getCallbacks().
        return new CGMAgreementC<>(new CGMDeviceSenderCT2_5(this), new CGMDeviceHandlerCT2_5(this,
                getCallbacks().getCGMCallbackCT2_5()));
    }
}
