/*
 * Runnable forwarding a body model and its device to monitorProcessData. The owner's listener is
 * looked up when the runnable runs, so a listener set or cleared before then takes effect.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel

internal class ProcessDataNotifier(
    private val owner: DataParser,
    private val bodyModel: PPBodyBaseModel,
    private val deviceModel: PPDeviceModel
) :
    Runnable {
    override fun run() {
        owner.dataChangeListener?.monitorProcessData(bodyModel, deviceModel)
    }
}
