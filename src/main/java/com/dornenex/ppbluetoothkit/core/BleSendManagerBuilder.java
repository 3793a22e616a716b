/*
 * Collects a device, service UUID, characteristic UUID and Bluetooth client through chained
 * setters, then applies them to a new BleSendManager in build. Each build call creates a fresh
 * manager, so one builder can produce several managers with the same settings.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.bluetooth.library.BluetoothClient;
import com.dornenex.ppbase.PPDeviceModel;

import java.util.UUID;

/**
 * 配置好设备、服务、特征和客户端的 BleSendManager
 */
public class BleSendManagerBuilder {
    private PPDeviceModel deviceModel;
    private UUID serviceUuid;
    private UUID characteristicUuid;
    private BluetoothClient bluetoothClient;

    public BleSendManagerBuilder setDeviceModel(PPDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public BleSendManagerBuilder setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
        return this;
    }

    public BleSendManagerBuilder setCharacteristicUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
        return this;
    }

    public BleSendManagerBuilder setBluetoothClient(BluetoothClient bluetoothClient) {
        this.bluetoothClient = bluetoothClient;
        return this;
    }

    public BleSendManager build() {
        BleSendManager manager = new BleSendManager();
        // Device and client are applied only when they are non-null, so the manager keeps its own
        // value otherwise.
        if (deviceModel != null) {
            manager.setDeviceModel(deviceModel);
        }
        // Both UUIDs are always applied, even when they are null.
        manager.setServiceUuid(serviceUuid);
        manager.setCharacteristicUuid(characteristicUuid);
        if (bluetoothClient != null) {
            manager.setBluetoothClient(bluetoothClient);
        }
        return manager;
    }
}
