/*
 * Extends the base interface directly rather than protocol B, so it declares the reset-failure,
 * not-reset and fast-pull-end events itself. Glucose arrives as CurrentGlucose both from
 * broadcasts and over the connection. It also reports the BSN string, the KR string with two float
 * factors and a flag, the setup information, and the results of ID check and ID set.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.base;

import android.bluetooth.BluetoothDevice;

import ist.com.sdk.CurrentGlucose;
import ist.com.sdk.EDevice;
import ist.com.sdk.TransmitterSetupInformation;

public interface CGMCallbackAgreementD extends CGMCallback {
    void onBroadcastNewGlucoseRead(BluetoothDevice device, EDevice eDevice, boolean isPull, CurrentGlucose glucose);
    void onBSNRead(BluetoothDevice device,String bsn);
    void onKRRead(BluetoothDevice device,String kr,float Kstg,float Kprd,boolean c63SVal);
    void onConfigRead(BluetoothDevice device, TransmitterSetupInformation transmitterSetupInformation);
    void onNewGlucoseRead(BluetoothDevice device, EDevice eDevice, boolean isPull, CurrentGlucose glucose);
    void onCheckIDResponse(BluetoothDevice device,boolean success);
    void onSetIDResponse(BluetoothDevice device,int code);
    void onDeviceResetResponseFail(BluetoothDevice device, String message);
    void onDeviceNotReset(BluetoothDevice device);
    void onFastPullEnd(int code);
}
