/*
 * Runnable that delivers one history record to owner.historyInterface, and does nothing when no
 * interface is set. A record whose clock parses to a time not above
 * DataParser.ABNORMAL_HISTORY_INTERVAL_TIME is only logged. A record whose weight and impedance
 * differ from the owner's current values is always delivered.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.util.DateUtil

internal class HistoryDataNotifier(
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
                    // A record matching the owner's current reading is delivered only if its clock
                    // is more than 5 seconds old. For example, a record stamped 3 s ago is just
                    // logged, while one stamped 6 s ago is delivered.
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
