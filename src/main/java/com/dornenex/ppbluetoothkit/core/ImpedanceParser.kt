/*
 * Cuts characters start (inclusive) to end (exclusive) from valueStr and returns TorreHelper's
 * impedance for them.
 */
package com.dornenex.ppbluetoothkit.core

import com.norveto.ppscale.business.torre.TorreHelper

object ImpedanceParser {
    @JvmStatic
    fun getImpedanceFromRange(valueStr: String, start: Int, end: Int, displayKey: String): Int {
        val r = valueStr.substring(start, end)
        return TorreHelper.getImpedance(r)
    }
}
