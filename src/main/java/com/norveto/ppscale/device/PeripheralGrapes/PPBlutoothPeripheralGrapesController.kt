/*
 * Food-scale advertisement strings are parsed on the base executor, and a slice of each is
 * forwarded to the shared FoodScaleDataDispatcher, which holds the listener.
 */
package com.norveto.ppscale.device.PeripheralGrapes

import com.dornenex.ppbluetoothkit.core.FoodScaleDataDispatcher
import com.norveto.ppscale.business.ble.listener.FoodScaleDataChangeListener
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

class PPBlutoothPeripheralGrapesController: PPBlutoothPeripheralBaseController() {


    override fun onSearchResponse(data: String?) {
        // If executorService is null, the data is silently dropped.
        if (data != null && executorService != null) {
            executorService?.execute { parseScaleData(data, this) }
        }
    }

    private fun parseScaleData(data: String, ppBlutoothPeripheralGrapesController: PPBlutoothPeripheralGrapesController) {
        // A string of 38 or more characters skips its first 16. A string of 34 to 37 characters
        // keeps its last 22, so a length of 36 gives substring(14). Shorter strings are ignored.
        if (data.length >=38) {
            FoodScaleDataDispatcher.getInstance().dispatchData(data.substring(16), deviceModel)
        } else if (data.length >= 34) {
            FoodScaleDataDispatcher.getInstance().dispatchData(data.substring(data.length - 22), deviceModel)
        }
    }

    fun registDataChangeListener(dataChangeListener: FoodScaleDataChangeListener?) {
        FoodScaleDataDispatcher.getInstance().dataChangeListener = dataChangeListener
    }

}
