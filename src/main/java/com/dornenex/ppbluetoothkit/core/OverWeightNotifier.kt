/*
 * Runnable that calls monitorOverWeight on the owner's data listener, if one is set.
 */
package com.dornenex.ppbluetoothkit.core

internal class OverWeightNotifier(private val owner: DataParser) :
    Runnable {
    override fun run() {
        owner.dataChangeListener?.monitorOverWeight()
    }
}
