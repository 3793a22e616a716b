/*
 * Represents a CT5 device on agreement D and forwards its operations to the data sender. These
 * cover fast pulls, configuration, id check and set, the SSN and BSN requests, and the reset
 * check. getAgreement pairs the CT5 sender with CGMDeviceHandlerCT5, which keeps the sender's
 * voltage in step with incoming data.
 */
package com.norvefen.bluetooth.le.device.cgm.device.impl;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.agreement.impl.CGMAgreementD;
import com.norvefen.bluetooth.le.device.cgm.device.base.CGMDevice;
import com.norvefen.bluetooth.le.device.cgm.device.handler.impl.CGMDeviceHandlerCT5;
import com.norvefen.bluetooth.le.device.cgm.device.sender.impl.CGMDeviceSenderCT5;

import ist.com.sdk.EDevice;

public class CGMDeviceCT5 extends CGMDevice<CGMDeviceSenderCT5, CGMDeviceHandlerCT5> {
    public CGMDeviceCT5(BluetoothDevice device, CGMManager manager, EDevice eDevice) {
        super(device, manager, eDevice);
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
    public void setConfig(float k, float r, String timeZone) {
        // The cipher is taken from getAuthInfo() when this runs, so setConfig uses whatever auth
        // info the device holds at that moment. k, r and timeZone pass through unchanged.
        getDataSender().setConfig(k, r, getAuthInfo().getCipher(), timeZone);
    }

    @Override
    public void checkId(int[] result) {
        // The result array is handed over as given, with no length or null check here.
        getDataSender().checkId(result);
    }

    @Override
    public void setId(int[] id, int[] timezone) {
        // Both arrays go straight to the sender with no validation at this level.
        getDataSender().setId(id, timezone);
    }

    @Override
    public void getSSN() {
        getDataSender().getSSN();
    }

    @Override
    public void getBSN() {
        getDataSender().getBSN();
    }

    @Override
    public void sendCheckDeviceResetRequest() {
        getDataSender().sendCheckDeviceResetRequest();
    }

    @Override
    public CGMAgreementD getAgreement() {
        // A new sender, handler and agreement are built on each call, and the handler is bound to
        // the CT5 callback.
        return new CGMAgreementD<>(new CGMDeviceSenderCT5(this), new CGMDeviceHandlerCT5(this, getCallbacks().getCGMCallbackCT5()));
    }

}
