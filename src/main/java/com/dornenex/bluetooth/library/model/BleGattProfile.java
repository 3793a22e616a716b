/*
 * Copies the platform service list into BleGattService and BleGattCharacter objects in list order,
 * each characteristic keeping its UUID and properties; a null list leaves the profile empty.
 * getServices returns the internal list itself, and toString joins each service's text, e.g.
 * "Service: <uuid>\n>>> BleGattCharacter{uuid=..., property=...}\n" for a service with one
 * characteristic.
 */
package com.dornenex.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接后发现的全部服务及其特征
 */
public class BleGattProfile {

    private final List<BleGattService> services = new ArrayList<>();

    public BleGattProfile(List<BluetoothGattService> gattServices) {
        if (gattServices != null) {
            for (BluetoothGattService gattService : gattServices) {
                BleGattService service = new BleGattService(gattService.getUuid());
                // The characteristics are read once here into new objects; later changes to the
                // platform objects are not reflected.
                for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                    service.getCharacters().add(new BleGattCharacter(characteristic.getUuid(), characteristic.getProperties()));
                }
                services.add(service);
            }
        }
    }

    public List<BleGattService> getServices() {
        return services;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BleGattService service : services) {
            sb.append(service);
        }
        return sb.toString();
    }
}
