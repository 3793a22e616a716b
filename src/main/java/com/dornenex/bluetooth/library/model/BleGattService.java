/*
 * Holds a service UUID and a characteristic list that BleGattProfile fills through getCharacters,
 * which returns the internal list itself. toString prints one header line and one ">>> " line per
 * characteristic, e.g. two characteristics give three lines.
 */
package com.dornenex.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {

    private final UUID uuid;
    private final List<BleGattCharacter> characters = new ArrayList<>();

    public BleGattService(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Service: ").append(uuid).append('\n');
        for (BleGattCharacter character : characters) {
            sb.append(">>> ").append(character).append('\n');
        }
        return sb.toString();
    }
}
