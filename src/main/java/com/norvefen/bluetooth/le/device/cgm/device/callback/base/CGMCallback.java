/*
 * Declares the events every CGM callback receives: command results, reset and prepared notices,
 * and the start and end of a history pull. The protocol-specific interfaces add their own glucose
 * and reset events.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.base;

import android.bluetooth.BluetoothDevice;

import ist.com.sdk.TransmitterVersion;

public interface CGMCallback {
    void onInitSuccess(BluetoothDevice device);
    void onInitFail(BluetoothDevice device);
    void onVersionResponse(BluetoothDevice device, TransmitterVersion version);
    void onLowPowerResponse(BluetoothDevice device, boolean response);
    void onUnbindResponse(BluetoothDevice device, boolean response);
    void onDateWriteResponse(BluetoothDevice device, boolean response);
    void onDeviceReset(BluetoothDevice device, int unbindType);
    void onDevicePrepared(BluetoothDevice device);
    void onCheckSuccess(BluetoothDevice device);
    /**
     * code is the nonzero result of check_response; a result of zero goes to onCheckSuccess
     * instead.
     */
    void onCheckFail(BluetoothDevice device, int code);

    void onPullStart();
    void onPullEnd();
}
