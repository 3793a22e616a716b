/*
 * Handles raw hex scan responses for this device type by cutting off a fixed-length prefix, chosen
 * by the string's total length. What remains goes to the shared search-data validator's dispatcher
 * only when it validates. The work runs on the controller's executor. A data-change listener can
 * be registered, and it is written onto the same shared validator's parser.
 */
package com.norveto.ppscale.device.PeripheralBanana

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.SearchDataValidator
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController

class PPBlutoothPeripheralBananaController : PPBlutoothPeripheralBaseController() {

    override fun onSearchResponse(outData: String?) {
        executorService?.execute {
        // Strings of 38 or more characters drop 16; lengths 34 to 37 drop 12; null or shorter
        // input is ignored. For example, 40 characters leave 24 for validation.
        if (outData != null && outData.length >= 38) {
            val finalScanData = outData.substring(16)
            if (SearchDataValidator.instanceHolder.get() != null && SearchDataValidator.isValidSearchData(finalScanData)) {
                deviceModel?.let { SearchDataValidator.instanceHolder.get()?.dispatchSearchData(finalScanData, it) }
            } else {
                Logger.e("onSearchResponse sign is error outData:$finalScanData")
            }
        } else if (outData != null && outData.length >= 34) {
            val finalScanData = outData.substring(12)
            if (SearchDataValidator.instanceHolder.get() != null && SearchDataValidator.isValidSearchData(finalScanData)) {
                deviceModel?.let { SearchDataValidator.instanceHolder.get()?.dispatchSearchData(finalScanData, it) }
            } else {
                Logger.e("onSearchResponse sign is error outData:$finalScanData")
            }
        }
        }
    }


    /**
     * Does nothing if no validator instance or parser exists yet.
     */
    fun registDataChangeListener(dataChangeListener: PPDataChangeListener?) {
        val parser = SearchDataValidator.instanceHolder.get()?.dataParser
        parser?.dataChangeListener = dataChangeListener
    }
}
