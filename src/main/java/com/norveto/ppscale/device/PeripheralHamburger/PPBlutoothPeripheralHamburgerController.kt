/*
 * A 22-character scale payload is cut from each advertisement string at an offset taken from the
 * device model. This runs on the executor, and the result goes to the shared
 * FoodScaleDataDispatcher.
 */
package com.norveto.ppscale.device.PeripheralHamburger

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.FoodScaleDataDispatcher
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

class PPBlutoothPeripheralHamburgerController: PPBlutoothPeripheralBaseController() {

    override fun onSearchResponse(data: String?) {
        if (data != null && executorService != null) {
            executorService?.execute {
                dispatchScaleData(this, data)
            }
        }
    }

    private fun dispatchScaleData(
        ppBlutoothPeripheralGrapesController: PPBlutoothPeripheralHamburgerController,
        data: String
    ) {
        // When deviceModel is null, nothing is dispatched and nothing is logged.
        deviceModel?.apply {
            // Two characters are counted per unit of advLength, so the string must be at least
            // twice advLength long.
            if (data.isNotEmpty() && data.length >= advLength *2){
                // For example, a macAddressStart of 5 gives startPosition 12, so the slice is
                // characters 12 to 34 and needs a length of at least 34.
                val startPosition = (macAddressStart + 1) * 2
                if (startPosition + 22 <= data.length) {
                    val scaleData = data.substring(startPosition, startPosition + 22)
                    FoodScaleDataDispatcher.getInstance().dispatchData(scaleData, deviceModel)
                } else {
                    Logger.e("$tag onSearchResponse len error data:$data startPosition:$startPosition")
                }
            } else {
                Logger.e("$tag onSearchResponse len error data:$data advLength:$advLength",)
            }
        }

    }

    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener?) {
        // The dispatcher is a singleton, so this assignment replaces any listener that was
        // registered through another controller.
        FoodScaleDataDispatcher.getInstance().dataChangeListener = dataChangeListener
    }

}
