/*
 * Receives the characteristics found on a V4 scale, one callback per role, so an implementation
 * can record which service and characteristic to use for each.
 */
package com.norveto.ppscale.business.v4;

import com.dornenex.bluetooth.library.model.BleGattCharacter;

import java.util.List;
import java.util.UUID;

/**
 * V4 秤的特征分发，见 GattProfileDispatcher.dispatchV4Profile：fff1 写，fff4 通知，fff2 日志/鉴权，
 * 180f 电量，180a 设备信息，fe59 DFU
 */
public interface V4CharacterFliterInterface {
    void targetWrite(UUID service, UUID character);

    void targetNotify(UUID service, UUID character);

    void targetReadLog(UUID service, UUID character);

    void batteryRead(UUID service, UUID character);

    /**
     * Device info and DFU receive the service's whole characteristic list rather than one UUID.
     */
    void readDeviceInfo(UUID service, List<BleGattCharacter> characters);

    void dfuServer(UUID service, List<BleGattCharacter> characters);
}
