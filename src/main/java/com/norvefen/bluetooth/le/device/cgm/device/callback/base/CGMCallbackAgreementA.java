/*
 * Adds the protocol A events: the handshake result and each glucose record, with isPull telling
 * pulled history from pushed live data.
 */
package com.norvefen.bluetooth.le.device.cgm.device.callback.base;

import android.bluetooth.BluetoothDevice;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

public interface CGMCallbackAgreementA extends CGMCallback {
    void onHandShakeRead(BluetoothDevice device, boolean response);
    void onNewGlucoseRead(BluetoothDevice device, EDevice eDevice, boolean isPull, ProtocolTools.Glucose glucose);
}
