/*
 * Listener for body-scale history; onHistoryChange carries no data and only signals new records,
 * which the Torre parser raises for history sub-command 05.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;

/**
 * 历史数据：每条数据回调 monitorHistoryData，结束回调 monitorHistoryEnd
 */
public interface PPHistoryDataInterface {
    void monitorHistoryData(PPBodyBaseModel bodyBaseModel, String dateTime);

    void monitorHistoryEnd(PPDeviceModel deviceModel);

    void monitorHistoryFail();

    /**
     * 秤上有新的历史数据
     */
    void onHistoryChange();
}
