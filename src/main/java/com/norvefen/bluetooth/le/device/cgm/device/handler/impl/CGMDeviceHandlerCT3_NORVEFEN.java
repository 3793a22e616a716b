/*
 * Handles check and voltage-change replies on agreement C by reading the voltage held by the
 * device's data sender. That stored value must therefore be set before replies arrive. Each parsed
 * result is logged and then, if a callback is present, reported as a success or failure event.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_NORVEFEN;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3_NORVEFEN;

/**
 * Handler for CGMDeviceCT3_NORVEFEN. The check threshold and the voltage-change result are both
 * taken from the sender's stored voltage.
 */
public class CGMDeviceHandlerCT3_NORVEFEN extends CGMDeviceHandlerAgreementC<CGMDeviceCT3_NORVEFEN,
        CGMCallbackCT3_NORVEFEN> {

    public CGMDeviceHandlerCT3_NORVEFEN(CGMDeviceCT3_NORVEFEN device, CGMCallbackCT3_NORVEFEN callback) {
        super(device, callback);
    }

    @Override
    public void handleCheck(byte[] data) {
        int voltage = getCGMDevice().getDataSender().getVoltage();
        // Example: a stored voltage of 1 passes 3.0F to check_response2, and any other value, 0
        // included, passes 5.0F.
        int code = getProtocolTools().check_response2(data, getEDevice(), voltage == 1 ?
                3.0F : 5.0F);
        log(Log.DEBUG, "handleCheck: " + code);
        // With no callback the code is only logged. A code of 0 is reported as success, and any
        // other code goes to onCheckFail unchanged.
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
        // The reply counts as accepted only when the parsed voltage equals the sender's stored
        // one. For example, parsed 2 against stored 2 gives true, and parsed 1 against stored 2
        // gives false.
        if (getCallback() != null)
            getCallback().onModifyVoltageResponse(getBluetoothDevice(), voltage == getCGMDevice().getDataSender().getVoltage());
    }

}
