/*
 * Receives the services and characteristics found after connecting, sorted by role, so the
 * implementer can remember where to write, subscribe and read.
 */
package com.norveto.ppscale.device;

import com.dornenex.bluetooth.library.model.BleGattCharacter;

import java.util.List;
import java.util.UUID;

/**
 * GattProfileDispatcher 按服务分发发现的特征：fff0 下的写/通知特征，电量服务 180f，设备信息服务 180a，OTA 服务 ffc0
 */
public interface BleGattProfileFliterInterface {

    void targetWrite(UUID service, UUID character);

    void targetNotify(UUID service, UUID character);

    void batteryRead(UUID service, UUID character);

    void targetDeviceInfo(UUID service, List<BleGattCharacter> characters);

    /**
     * Both OTA callbacks default to doing nothing, so implementers without OTA need not override
     * them.
     */
    default void targetResponseOTA1(UUID service, UUID character) {
    }

    default void targetResponseOTA2(UUID service, UUID character) {
    }
}
