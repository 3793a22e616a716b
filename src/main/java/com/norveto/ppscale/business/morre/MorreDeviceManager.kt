/*
 * Exposes a shared manager for the Morre scale that reuses the TorreDeviceManager flow but
 * installs a MorreDelegate and a ProtocalMorreDeviceHelper. Most food calls first store the
 * caller's PPFoodInfoInterface on the helper and then ask the delegate to send, so replies reach
 * whichever listener was set last. Time sync reports through two routes: send failures come from
 * the send callback, and device results come from a common listener on the helper.
 */
package com.norveto.ppscale.business.morre

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodInfoInterface
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener
import com.norveto.ppscale.business.torre.listener.PPCommonInterface
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPScaleSendState

class MorreDeviceManager : TorreDeviceManager() {
    /**
     * This cast works only because initDelegate stores a MorreDelegate in delegate.
     */
    val morreDelegate: MorreDelegate
        get() = delegate as MorreDelegate

    override fun getDeviceHelper(): ProtocalMorreDeviceHelper?
        = ProtocalMorreDeviceHelper.getInstance()

    init {
        // Each new instance installs the Morre delegate here, before any method reads
        // morreDelegate.
        initDelegate()
    }

    override fun initDelegate() {
        super.delegate = MorreDelegate.getInstanceMorre()
    }

    fun changeMode2(brewRatio: Double,callback: ((Boolean) -> Unit)?) {
        Logger.d("Morre changeMode2 切换到手冲2 brewRatio:$brewRatio")
        // A null callback is replaced by a no-op, so the delegate always receives a function.
        morreDelegate.changeMode2(brewRatio,callback ?: {})
    }

    fun currentFoodSave() {
        Logger.d("Morre currentFoodSave 保存当前食物")
        morreDelegate.currentFoodSave()
    }

    fun deleteAllFood(ppfii: PPFoodInfoInterface?) {
        // The listener is stored before the request goes out, so the reply reaches it. Passing
        // null clears the previous listener when a helper exists.
        deviceHelper?.foodInfoInterface = ppfii
        morreDelegate.deleteAllFood()
    }

    fun deleteFood(index: Int, ppfii: PPFoodInfoInterface?) {
        deviceHelper?.foodInfoInterface = ppfii
        morreDelegate.deleteFood(index)
    }

    fun endFoodManager() {
        Logger.d("Morre endFoodManager 结束食物管理")
        morreDelegate.endFoodManager()
    }

    fun getFoodList(ppfii: PPFoodInfoInterface?) {
        deviceHelper?.foodInfoInterface = ppfii
        morreDelegate.getFoodListStart()
    }

    override fun startDFU(path: String?, listener: OnDFUStateListener?) {
        // The same DFU listener goes to both the helper and the delegate.
        deviceHelper?.setTorreDFUListener(listener)
        morreDelegate.startDFU(path, listener)
    }

    fun startFoodManager() {
        Logger.d("Morre startFoodManager 开始食物管理")
        morreDelegate.startFoodManager()
    }

    override fun startSmartDFU(path1: String?, path2: String?, listener: OnDFUStateListener?) {
        deviceHelper?.setTorreDFUListener(listener)
        morreDelegate.startSmartDFU(path1, path2, listener)
    }

    fun syncFoodInfo(foodInfo: PPKorreFoodInfo, ppfii: PPFoodInfoInterface?) {
        deviceHelper?.foodInfoInterface = ppfii
        morreDelegate.syncFoodInfoStart(foodInfo)
    }

    fun syncFoodNutrient(foodInfo: PPKorreFoodInfo, ppfii: PPFoodInfoInterface?) {
        deviceHelper?.foodInfoInterface = ppfii
        morreDelegate.syncFoodNutrientStart(foodInfo)
    }

    fun syncTimeMorre(callback: (Boolean) -> Unit) {
        // A missing result is reported as failure
        deviceHelper?.setCommonInterface(object : PPCommonInterface {
            override fun onResult(result: Boolean?) {
                callback(result ?: false)
            }
        })
        // Only an unsuccessful send calls back here, with false. On success, the result arrives
        // later through onResult. A failed send therefore gives false at once.
        morreDelegate.syncTimeMorre(System.currentTimeMillis(), 0, PPBleSendResultCallBack { ppScaleSendState ->
            if (ppScaleSendState != PPScaleSendState.PP_SEND_SUCCESS) {
                callback(false)
            }
        })
    }

    fun syncUnitMorre(unitType: PPUnitType,
        sendResultCallBack: PPBleSendResultCallBack
    ) {
        morreDelegate.syncUnitMorre(unitType, sendResultCallBack)
    }

    fun toZero() {
        morreDelegate.toZero()
    }

    companion object {
        /**
         * Lazily created singleton
         */
        private val sharedInstance by lazy { MorreDeviceManager() }

        /**
         * Every caller shares this one object, so listeners set through it replace each other.
         */
        val instance: MorreDeviceManager
            get() = sharedInstance
    }
}
