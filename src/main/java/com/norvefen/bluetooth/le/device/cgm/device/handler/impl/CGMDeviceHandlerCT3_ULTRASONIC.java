/*
 * Processes check and voltage-change replies for CGMDeviceCT3_ULTRASONIC on agreement C. Both
 * decisions depend on the voltage currently stored on the device's data sender, and each result is
 * logged before the optional callback hears of it.
 */
package com.norvefen.bluetooth.le.device.cgm.device.handler.impl;

import android.util.Log;

import com.norvefen.bluetooth.le.device.cgm.device.callback.impl.CGMCallbackCT3_ULTRASONIC;
import com.norvefen.bluetooth.le.device.cgm.device.handler.base.CGMDeviceHandlerAgreementC;
import com.norvefen.bluetooth.le.device.cgm.device.impl.CGMDeviceCT3_ULTRASONIC;

public class CGMDeviceHandlerCT3_ULTRASONIC extends CGMDeviceHandlerAgreementC<CGMDeviceCT3_ULTRASONIC,
        CGMCallbackCT3_ULTRASONIC> {

    public CGMDeviceHandlerCT3_ULTRASONIC(CGMDeviceCT3_ULTRASONIC device, CGMCallbackCT3_ULTRASONIC callback) {
        super(device, callback);
    }

    @Override
    public void handleCheck(byte[] data) {
        int voltage = getCGMDevice().getDataSender().getVoltage();
        // The threshold follows the stored voltage: it is 3.0F when that value is exactly 1 and
        // 5.0F for every other value.
        int code = getProtocolTools().check_response2(data, getEDevice(), voltage == 1 ?
                3.0F : 5.0F);
        log(Log.DEBUG, "handleCheck: " + code);
        // A null callback leaves only the log line. Code 0 means success, and any non-zero code is
        // handed to onCheckFail as is.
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
        // The boolean is true only if the parsed voltage matches the stored one. For example,
        // parsed 1 with stored 1 gives true, while parsed 3 with stored 1 gives false.
        if (getCallback() != null)
            getCallback().onModifyVoltageResponse(getBluetoothDevice(), voltage == getCGMDevice().getDataSender().getVoltage());
    }

}
