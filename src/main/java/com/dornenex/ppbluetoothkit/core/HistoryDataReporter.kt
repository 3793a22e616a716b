/*
 * Runnable that passes one stored history record to owner.historyInterface, and does nothing when
 * no interface is set. A clock that parses to a time at or below
 * DataParser.ABNORMAL_HISTORY_INTERVAL_TIME marks the record abnormal, and it is only logged.
 * Records differing in weight or impedance from the owner's latest values are delivered at once.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.util.DateUtil

internal class HistoryDataReporter(
    private val owner: DataParser,
    private val finalClock: String,
    private val bodyModel: PPBodyBaseModel
) :
    Runnable {
    override fun run() {
        if (owner.historyInterface != null) {
            val historyCurrentTime = DateUtil.stringToLong(finalClock)
            if (historyCurrentTime > DataParser.ABNORMAL_HISTORY_INTERVAL_TIME) {
                if (owner.weightKg == bodyModel.ppWeightKg && owner.impedance == bodyModel.impedance) {
                    val currentTime = System.currentTimeMillis()
                    // When weight and impedance both equal the owner's current values, the record
                    // must be older than 5000 ms. A record stamped 2 s ago is skipped with a log
                    // line; one stamped 10 s ago goes through.
                    if (currentTime - DateUtil.stringToLong(finalClock) > 5 * 1000) {
                        Logger.d(" currentTime = " + System.currentTimeMillis() + " history clock = " + DateUtil.stringToLong(
                                finalClock
                            ))
                        owner.historyInterface?.monitorHistoryData(bodyModel, finalClock)
                    } else {
                        Logger.d(" currentTime = " + System.currentTimeMillis() + " history clock 1 = " + DateUtil.stringToLong(
                                finalClock
                            ))
                    }
                } else {
                    owner.historyInterface?.monitorHistoryData(bodyModel, finalClock)
                }
            } else {
                Logger.e("History data 数据异常:" + historyCurrentTime + " finalClock = " + finalClock)
            }
        }
    }
}
