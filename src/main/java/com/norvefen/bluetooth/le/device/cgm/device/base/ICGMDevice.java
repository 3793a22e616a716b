/*
 * Read-mostly view of a connected device that exposes its link settings, auth data, sync state,
 * protocol tools and sender to callers that do not know the concrete protocol.
 */
package com.norvefen.bluetooth.le.device.cgm.device.base;

import android.bluetooth.BluetoothDevice;

import com.norvefen.bluetooth.le.device.cgm.CGMManager;
import com.norvefen.bluetooth.le.device.cgm.decode.AuthInfo;

import ist.com.sdk.EDevice;
import ist.com.sdk.ProtocolTools;

import no.nordicsemi.android.ble.MtuRequest;

public interface ICGMDevice {
    int getMtu();

    ProtocolTools getProtocolTools();

    BluetoothDevice getBluetoothDevice();

    AuthInfo getAuthInfo();

    int getConnectionPriority();

    void setConnectionPriority(int connectionPriority);

    int getSynchronizationState();

    void setSynchronizationState(int synchronizationState);

    MtuRequest requestMtu(int mtu);

    CGMManager getCGMManager();

    int getLifeCode();

    EDevice getEDevice();

    /**
     * Returns Object, so callers must cast; CGMDevice narrows this to its sender type T.
     */
    Object getDataSender();
}
