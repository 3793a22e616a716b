/*
 * Adds protocol B events: a reset response saying the device is still bound, a reset response that
 * threw while parsing, and each glucose record, flagged as pulled or pushed.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.base;

import android.bluetooth.BluetoothDevice;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

public interface CGMCallbackAgreementB extends CGMCallback {
    void onDeviceNotReset(BluetoothDevice device);
    void onDeviceResetResponseFail(BluetoothDevice device, String message);
    void onNewGlucoseRead(BluetoothDevice device, EDevice eDevice,  boolean isPull,ProtocolTools.Glucose glucose);
}
