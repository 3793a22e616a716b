/*
 * Receives each parsed coffee-scale reading together with the device model that sent it.
 */
package com.norveto.ppscale.business.ble.listener;

import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.vo.PPCoffeeScaleDataModel;

public interface CoffeeScaleDataChangeListener {
    void onCoffeeScaleDataReceived(PPCoffeeScaleDataModel coffeeScaleData, PPDeviceModel deviceModel);
}
