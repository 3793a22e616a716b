/*
 * Immutable pair of a characteristic UUID and its properties bits, built by BleGattProfile for
 * each discovered characteristic; toString is the text BleGattService prints after each ">>> "
 * prefix.
 */
package com.dornenex.bluetooth.library.model;

import java.util.UUID;

public class BleGattCharacter {

    private final UUID uuid;
    /**
     * BluetoothGattCharacteristic 的 properties 位
     */
    private final int property;

    public BleGattCharacter(UUID uuid, int property) {
        this.uuid = uuid;
        this.property = property;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperty() {
        return property;
    }

    @Override
    public String toString() {
        return "BleGattCharacter{uuid=" + uuid + ", property=" + property + '}';
    }
}
