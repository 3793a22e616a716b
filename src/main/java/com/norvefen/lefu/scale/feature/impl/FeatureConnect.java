/*
 * Declares the connect capability: connecting to a PPDeviceModel, querying connection state, and
 * holding a BleObserver for Bluetooth state callbacks.
 */
package com.norvefen.lefu.scale.feature.impl;

import com.dornenex.ppbase.PPDeviceModel;
import com.norvefen.lefu.scale.feature.base.Feature;
import com.norvefen.lefu.scale.observer.BleObserver;

public interface FeatureConnect extends Feature {
    BleObserver getBleObserver();

    void setBleObserver(BleObserver bleObserver);

    void connect(PPDeviceModel device);

    boolean isConnected();
}
