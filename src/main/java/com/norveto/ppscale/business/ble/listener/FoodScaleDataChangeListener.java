/*
 * Receives live food-scale readings and zero events, each paired with the device model it came
 * from.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.vo.LFFoodScaleGeneral;

/**
 * 食物秤实时数据
 */
public interface FoodScaleDataChangeListener {
    void processData(LFFoodScaleGeneral foodScaleGeneral, PPDeviceModel deviceModel);

    /**
     * @param isZero true 表示秤已归零
     */
    void zeroClearing(boolean isZero, PPDeviceModel deviceModel);
}
