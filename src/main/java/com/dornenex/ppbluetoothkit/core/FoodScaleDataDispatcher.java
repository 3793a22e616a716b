/*
 * Singleton front for food-scale data: listener access and incoming hex frames are forwarded to
 * the FoodScaleDataParser singleton, so a listener set here or on the parser changes the same
 * field.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener;

/**
 * 广播食物秤的数据交给 FoodScaleDataParser 解析
 */
public class FoodScaleDataDispatcher {

    private static final FoodScaleDataDispatcher INSTANCE = new FoodScaleDataDispatcher();

    public static FoodScaleDataDispatcher getInstance() {
        return INSTANCE;
    }

    public FoodScaleDataChangeListener getDataChangeListener() {
        return FoodScaleDataParser.getInstance().getDataChangeListener();
    }

    public void setDataChangeListener(FoodScaleDataChangeListener listener) {
        FoodScaleDataParser.getInstance().setDataChangeListener(listener);
    }

    /**
     * data is the frame as hex text; FoodScaleDataParser decides whether it is accepted.
     */
    public void dispatchData(String data, PPDeviceModel deviceModel) {
        FoodScaleDataParser.getInstance().sourceParseData(data, deviceModel);
    }
}
