/*
 * Runnable that checks one stored scale record before handing it, with its clock string, to the
 * owner's history listener. Nothing happens when no listener is set.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.util.DateUtil

class HistoryDataTask(val owner: DataParser, val cleckValue: String, val model: PPBodyBaseModel) : Runnable {
    override fun run() {
        owner.historyDataInterface?.let { historyInterface ->
            var timeLong = DateUtil.stringToLong(cleckValue)
            // A clock at or below the owner's threshold is only logged as abnormal, and the record
            // is dropped.
            if (timeLong > DataParser.ABNORMAL_HISTORY_INTERVAL_TIME) {
                // A record that matches the owner's last weight and impedance is forwarded only if
                // its clock is more than 5000 ms before now. For example, a record 3000 ms old is
                // logged and dropped, while one 8000 ms old is forwarded. A record with different
                // values is always forwarded.
                if (owner.lastWeightKg == model.ppWeightKg && owner.lastImpedance == model.impedance) {
                    if (System.currentTimeMillis() - timeLong > 5 * 1000L) {
                        Logger.d("History data CurrentTime = " + System.currentTimeMillis() + " history clock = " + DateUtil.stringToLong(cleckValue))
                        historyInterface.monitorHistoryData(model, cleckValue)
                    } else {
                        Logger.d("History data CurrentTime = " + System.currentTimeMillis() + " history clock 1 = " + DateUtil.stringToLong(cleckValue))
                    }
                } else {
                    historyInterface.monitorHistoryData(model, cleckValue)
                }
            } else {
                Logger.e("History data 数据异常:" + timeLong + " finalClock = " + cleckValue)
            }
        }
    }
}
