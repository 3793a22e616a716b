/*
 * Interprets check and voltage-change replies for CGMDeviceCT4 on agreement C. It compares them
 * against the voltage the device's data sender holds, logs each parsed value, and reports the
 * outcome to the CT4 callback when one is set.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT4;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT4;

public class CGMDeviceHandlerCT4 extends CGMDeviceHandlerAgreementC<CGMDeviceCT4, CGMCallbackCT4> {
    public CGMDeviceHandlerCT4(CGMDeviceCT4 device, CGMCallbackCT4 callback) {
        super(device, callback);
    }

    @Override
    public void handleCheck(byte[] data) {
        int voltage = getCGMDevice().getDataSender().getVoltage();
        // Stored voltage 1 selects the 3.0F threshold, and anything else selects 5.0F.
        int code = getProtocolTools().check_response2(data, getEDevice(), voltage == 1 ?
                3.0F : 5.0F);
        log(Log.DEBUG, "handleCheck: " + code);
        // Without a callback nothing beyond the log happens. A zero code is success, and every
        // other code is passed to onCheckFail.
        if (getCallback() != null) {
            if (code == 0) {
                getCallback().onCheckSuccess(getBluetoothDevice());
            } else {
                getCallback().onCheckFail(getBluetoothDevice(), code);
            }
        }
    }

    @Override
    public void handleModifyVoltage(byte[] data) {
        log(Log.DEBUG, "handlerModifyVoltage");
        int voltage = getProtocolTools().modifyVoltage_response(data, getEDevice());
        log(Log.DEBUG, "handlerModifyVoltage modify voltage:" + voltage);
        // Success means the parsed voltage equals the sender's stored value. Stored 1 and parsed 1
        // gives true, and any mismatch gives false.
        if (getCallback() != null)
            getCallback().onModifyVoltageResponse(getBluetoothDevice(), voltage == getCGMDevice().getDataSender().getVoltage());
    }

}
