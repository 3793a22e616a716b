/*
 * Runnable that passes body-fat data calculated in the scale to the owner's data change listener,
 * if one is set.
 */
package com.dornenex.ppbluetoothkit.core

import com.dornenex.ppbase.vo.PPBodyFatInScaleVo

class LockDataCalcTask(val owner: DataParser, val data: PPBodyFatInScaleVo) :
    Runnable {
    override fun run() {
        owner.dataChangeListener?.monitorLockDataByCalculateInScale(data)
    }
}
