/*
 * Builds on protocol B with results for a voltage change, the formal version read, and the end of
 * a fast pull given as an int code.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.base;

import android.bluetooth.BluetoothDevice;

import ist.com.sdk.TransmitterVersion;

public interface CGMCallbackAgreementC extends CGMCallbackAgreementB {
    void onModifyVoltageResponse(BluetoothDevice device, boolean response);
    void onFormalVersionResponse(BluetoothDevice device, TransmitterVersion version);
    void onFastPullEnd(int code);
}
