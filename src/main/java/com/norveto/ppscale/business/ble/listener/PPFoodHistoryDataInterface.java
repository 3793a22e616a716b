/*
 * Delivers food-scale history one record at a time with its date-time string, then an end event
 * with the device, or a failure.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.vo.LFFoodScaleGeneral;

/**
 * 食物秤历史数据
 */
public interface PPFoodHistoryDataInterface {
    void monitorHistoryData(LFFoodScaleGeneral foodScaleGeneral, String dateTime);

    void monitorHistoryEnd(PPDeviceModel deviceModel);

    void monitorHistoryFail();
}
