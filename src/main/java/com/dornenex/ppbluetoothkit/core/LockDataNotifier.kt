/*
 * Runnable that stores a locked measurement on the owner through setBodyData and then reports it.
 * A positive weight goes to monitorLockData, and a weight of zero or below goes to
 * monitorDataFail. Without a dataChangeListener, nothing happens, not even setBodyData.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.Logger

internal class LockDataNotifier(private val owner: DataParser, private val bodyModel: PPBodyBaseModel) :
    Runnable {
    override fun run() {
        if (owner.dataChangeListener != null) {
            owner.setBodyData(bodyModel)
            if (bodyModel.weight > 0) {
                Logger.e(owner.logTag + " onLockDataHearRateDevice monitorLockData weight:" + bodyModel.weight)
                try {
                    // 通过JSON序列化复制一份数据再回调
                    val json = owner.gson.toJson(bodyModel)
                    val hisModel = owner.gson.fromJson(
                        json, PPBodyBaseModel::class.java
                    )
                    owner.dataChangeListener?.monitorLockData(hisModel, hisModel.deviceModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Logger.e(owner.logTag + " onLockDataHearRateDevice monitorDataFail weight:" + bodyModel.weight)
                owner.dataChangeListener?.monitorDataFail(bodyModel, bodyModel.deviceModel)
            }
        }
    }
}
