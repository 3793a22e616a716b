/*
 * Reports each scanned device along with its advertisement data as a hex string.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;

public interface PPSearchDeviceInfoInterface {
    /**
     * @param advData 广播数据的十六进制串
     */
    void onSearchDevice(PPDeviceModel deviceModel, String advData);
}
