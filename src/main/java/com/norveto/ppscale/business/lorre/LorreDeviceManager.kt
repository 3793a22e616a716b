/*
 * Singleton manager for the Lorre food scale, built on the Torre manager. Most calls first
 * register a listener on the shared protocol helper and then send a command through the Lorre
 * delegate, so the device's replies reach the listener that was just set. The helper keeps one
 * listener of each kind, so a newer call replaces the listener from an earlier one. Calls that
 * send with a PPBleSendResultCallBack, and toZero, only forward to the delegate.
 */
package com.norveto.ppscale.business.lorre

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodHistoryDataInterface
import com.norveto.ppscale.business.ble.listener.PPFoodInfoInterface
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel
import com.norveto.ppscale.vo.PPScaleSendState

class LorreDeviceManager: TorreDeviceManager() {

    /**
     * Runs the overriding initDelegate, which stores the Lorre delegate that getLorreDelegate
     * casts back.
     */
    init {
        this.initDelegate()
    }

    override fun getDeviceHelper(): ProtocalLorreDeviceHelper {
        return ProtocalLorreDeviceHelper.getInstance()
    }

    fun getLorreDelegate(): LorreDelegate {
        // The cast throws a ClassCastException if delegate holds anything other than a
        // LorreDelegate.
        return delegate as LorreDelegate
    }

    override fun initDelegate() {
        delegate = LorreDelegate.getInstanceLorre()
    }

    override fun startDFU(sourceDir: String?, dfuListener: OnDFUStateListener?) {
        // The helper gets the same listener that the delegate receives.
        getDeviceHelper()?.setTorreDFUListener(dfuListener)
        getLorreDelegate().startDFU(sourceDir, dfuListener)
    }

    override fun startSmartDFU(sourceDir: String?, toastFileNameE: String?, dfuListener: OnDFUStateListener?) {
        getDeviceHelper()?.setTorreDFUListener(dfuListener)
        getLorreDelegate().startSmartDFU(sourceDir, toastFileNameE, dfuListener)
    }


    fun syncTimeLorre(callback: (success: Boolean) -> Unit) {
        // A null result from the device counts as a failure.
        getDeviceHelper()?.setCommonInterface{ result ->
            callback(result ?: false)
        }
        // The callback can be reached in two ways: a failed send reports false at once. After a
        // successful send, nothing is reported here, and the outcome comes later through the
        // helper's common interface. The time sent is the current epoch milliseconds.
        getLorreDelegate().syncTimeLorre(System.currentTimeMillis(),0,) {state ->
            if (state != PPScaleSendState.PP_SEND_SUCCESS) {
                callback(false)
            }
        }
    }


    /**
     * 同步具体食物信息
     * @param foodInfo food information
     */
    fun syncFoodInfo(foodInfo: PPKorreFoodInfo, listen: PPFoodInfoInterface?) {
        // Set before the request so replies go to this listener. Passing null clears it, and
        // replies then have no listener.
        getDeviceHelper()?.foodInfoInterface = listen
        getLorreDelegate().syncFoodInfoStart(foodInfo = foodInfo)
    }


    /**
     * 开始食物管理
     * @param listener 监听操作
     */
    fun startFoodManager(listener: PPBleSendResultCallBack? = null) {
        Logger.d("Lorre startFoodManager 开始食物管理")
        getLorreDelegate().startFoodManager(listener)
    }

    /**
     * 结束食物管理
     * @param listener 监听操作
     */
    fun endFoodManager(listener: PPBleSendResultCallBack? = null) {
        Logger.d("Lorre endFoodManager 结束食物管理")
        getLorreDelegate().endFoodManager(listener)
    }

    fun syncUnitLorre(unit: PPUnitType, listener: PPBleSendResultCallBack) {
        getLorreDelegate().syncUnitLorre(unit, listener)
    }

    /**
     * 归零
     */
    fun toZero() {
        // Sends the command with no listener, so its result is not reported to the caller.
        getLorreDelegate().toZero()
    }

    /**
     * 保存当前食物
     */
    fun currentFoodSave() {
        Logger.d("Lorre currentFoodSave 保存当前食物")
        getLorreDelegate().currentFoodSave()
    }

    /**
     * 同步本地营养素数据
     * @param foodInfo food information
     */
    fun syncFoodNutrient( foodInfo: PPKorreFoodInfo, listen: PPFoodInfoInterface?) {
        getDeviceHelper()?.foodInfoInterface = listen
        getLorreDelegate().syncFoodNutrientStart(foodInfo)
    }

    /**
     * 获取本地食物列表数据
     * @param listen sync  local data listen
     */
    fun getFoodList(listen: PPFoodInfoInterface?) {
        getDeviceHelper()?.foodInfoInterface = listen
        getLorreDelegate().getFoodListStart()
    }


    /**
     * 删除所有的食物
     * @param listen data listen
     */
    fun deleteAllFood(listen: PPFoodInfoInterface?) {
        getDeviceHelper()?.foodInfoInterface = listen
        getLorreDelegate().deleteAllFood()
    }

    /**
     * 删除某个食物
     * @param index 食物位置
     */
    fun deleteFood(index: Int, listen: PPFoodInfoInterface?) {
        getDeviceHelper()?.foodInfoInterface = listen
        getLorreDelegate().deleteFood(index)
    }

    /**
     * 同步历史食物数据
     * @param userModel user information
     * @param foodHistoryDataInterface 回调
     */
    fun syncMemberFoodHistory( userModel: PPKorreUserModel, foodHistoryDataInterface: PPFoodHistoryDataInterface) {
        // The same callback is stored on the helper and also handed to the delegate.
        getDeviceHelper()?.foodHistoryDataInterface = foodHistoryDataInterface
        getLorreDelegate().syncMemberFoodHistoryStart(userModel, foodHistoryDataInterface)
    }



    companion object {

        /**
         * lazy is synchronized by default, so concurrent first calls still create only one
         * manager.
         */
        private val instanceLazy: Lazy<LorreDeviceManager> = lazy { LorreDeviceManager() }

        fun getSharedInstance(): LorreDeviceManager = instanceLazy.value

        /**
         * Same instance as getSharedInstance.
         */
        fun getInstance(): LorreDeviceManager = getSharedInstance()
    }

}
