/*
 * Exposes the Korre food scale commands by pairing the shared ProtocalKorreDeviceHelper, which
 * receives the parsed replies, with KorreDelegate, which sends the commands. Most methods first
 * store the caller's listener on the helper and then ask the delegate to send, so the reply
 * reaches that listener. Because the helper is one shared instance, a later call replaces the
 * listener set by an earlier one. The delegate inherited from TorreDeviceManager is set to the
 * Korre delegate at construction and read back through korreDelegate, whose as cast throws if
 * delegate holds anything else. One lazily created manager is shared through the companion object.
 */
package com.norveto.ppscale.business.korre

import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPFoodHistoryDataInterface
import com.norveto.ppscale.business.ble.listener.PPFoodInfoInterface
import com.norveto.ppscale.business.ble.listener.PPFoodUserInfoInterface
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener
import com.norveto.ppscale.business.torre.listener.PPCommonInterface
import com.norveto.ppscale.vo.PPKorreFoodInfo
import com.norveto.ppscale.vo.PPKorreUserModel
import com.norveto.ppscale.vo.PPScaleSendState

class KorreDeviceManager : TorreDeviceManager() {
    /**
     * Runs after TorreDeviceManager's constructor, so delegate holds the Korre delegate before any
     * command method can be called.
     */
    init {
        initDelegate()
    }

    override fun initDelegate() {
        delegate = KorreDelegate.getInstanceKorre()
    }

    /**
     * The listener is kept on the helper for DFU replies and is also handed to the delegate that
     * drives the upgrade.
     */
    override fun startDFU(mac: String?, openDFUListener: OnDFUStateListener?) {
        getDeviceHelper()?.setTorreDFUListener(openDFUListener)
        korreDelegate.startDFU(mac, openDFUListener)
    }

    override fun startSmartDFU(
        otaMac: String?,
        srcMac: String?,
        openDFUListener: OnDFUStateListener?
    ) {
        getDeviceHelper()?.setTorreDFUListener(openDFUListener)
        // Same listener pairing as startDFU, with separate OTA and source MAC addresses passed to
        // the delegate.
        korreDelegate.startSmartDFU(otaMac, srcMac, openDFUListener)
    }

    /**
     * 开始食物管理
     */
    fun startFoodManager(back: PPBleSendResultCallBack?) {
        Logger.d("Korre startFoodManager 开始食物管理")
        korreDelegate.startFoodManager(back)
    }

    /**
     * 结束食物管理
     */
    fun endFoodManager(back: PPBleSendResultCallBack?) {
        Logger.d("Korre endFoodManager 结束食物管理")
        korreDelegate.endFoodManager(back)
    }

    /**
     * 获取食物列表
     */
    fun getFoodList(PP: PPFoodInfoInterface?) {
        // The listener is stored before the request is sent, so a reply that arrives quickly still
        // finds it.
        getDeviceHelper()?.foodInfoInterface = PP
        korreDelegate.getFoodListStart()
    }

    fun getFoodUserList(ppfoodUserInfoInterface: PPFoodUserInfoInterface?) {
        getDeviceHelper()?.foodUserInfoInterface = ppfoodUserInfoInterface
        korreDelegate.getFoodUserListStart()
    }

    /**
     * 删除食物
     */
    fun deleteFood(foodId: Int, ppfoodInfoInterface: PPFoodInfoInterface?) {
        getDeviceHelper()?.foodInfoInterface = ppfoodInfoInterface
        korreDelegate.deleteFood(foodId)
    }

    fun deleteAllFood(ppfoodInfoInterface: PPFoodInfoInterface?) {
        getDeviceHelper()?.foodInfoInterface = ppfoodInfoInterface
        korreDelegate.deleteAllFood()
    }

    /**
     * User-level results arrive through the user info listener, not the food listener used by the
     * food list methods.
     */
    fun deleteFoodUserInfo(korreUserModel: PPKorreUserModel, ppUserInfoInterface: PPUserInfoInterface) {
        getDeviceHelper()?.setUserInfoInterfaceMethod(ppUserInfoInterface)
        korreDelegate.deleteFoodUserInfoStart(korreUserModel)
    }


    /**
     * 删除所有用户食物库
     */
    fun deleteAllFoodUserInfo(modelKorre: PPKorreUserModel,
                              ppUserInfoInterface: PPUserInfoInterface
    ) {
        getDeviceHelper()?.setUserInfoInterfaceMethod(ppUserInfoInterface)
        korreDelegate.deleteAllFoodUserInfo(modelKorre)
    }

    /**
     * 同步食物信息
     */
    fun syncFoodInfo(
        model: PPKorreFoodInfo,
        ppFoodInfoInterface: PPFoodInfoInterface?
    ) {
        getDeviceHelper()?.foodInfoInterface = ppFoodInfoInterface
        korreDelegate.syncFoodInfoStart(model)
    }

    fun syncFoodUserInfo(model: PPKorreUserModel, ppUserInfoInterface: PPUserInfoInterface) {
        getDeviceHelper()?.setUserInfoInterfaceMethod(ppUserInfoInterface)
        korreDelegate.syncFoodUserInfoStart(model)
    }


    fun confirmCurrentFoodUser(model: PPKorreUserModel, ppUserInfoInterface: PPUserInfoInterface) {
        getDeviceHelper()?.setUserInfoInterfaceMethod(ppUserInfoInterface)
        korreDelegate.currentFoodUserinfoStart(model)
    }


    fun syncFoodNutrient( model: PPKorreFoodInfo,
                          ppFoodInfoInterface: PPFoodInfoInterface?
    ) {
        getDeviceHelper()?.foodInfoInterface = ppFoodInfoInterface
        korreDelegate.syncFoodNutrientStart(model)
    }

    /**
     * The history listener is stored on the helper and also passed directly to the delegate.
     */
    fun syncUserFoodHistory(
        model: PPKorreUserModel,
        ppFoodHistoryDataInterface: PPFoodHistoryDataInterface?
    ) {
        getDeviceHelper()?.foodHistoryDataInterface = ppFoodHistoryDataInterface
        korreDelegate.syncUserFoodHistoryStart(model, ppFoodHistoryDataInterface)
    }

    /**
     * Same pairing as syncUserFoodHistory, but this method requires a non-null listener.
     */
    fun syncMemberFoodHistory(
        model: PPKorreUserModel,
        ppFoodHistoryDataInterface: PPFoodHistoryDataInterface
    ) {
        getDeviceHelper()?.foodHistoryDataInterface = ppFoodHistoryDataInterface
        korreDelegate.syncMemberFoodHistoryStart(model, ppFoodHistoryDataInterface)
    }

    /**
     * 称 校正到0
     */
    fun toZero() {
        // Sends the zero command without any listener, so no result is reported to the caller
        // here.
        korreDelegate.toZero()
    }

    // 同步kore 单位
    fun syncUnitKorre(unit: PPUnitType, back: PPBleSendResultCallBack) {
        // The result comes only through back; no helper listener is set for the unit change.
        korreDelegate.syncUnitKorre(unit, back)
    }

    //设置时间
    fun syncTimeKorre(callback:(state:Boolean)->Unit) {
        // The scale's reply arrives through the helper's common interface; it yields true only
        // when the reply carries true, and false for false or null.
        getDeviceHelper()?.setCommonInterface(object :PPCommonInterface{
            override fun onResult(s: Boolean?) {
                if(s==true){
                    callback(true)
                }else{
                    callback(false)
                }
            }
        })
        // Sends the current time in milliseconds; this send callback reports false only when the
        // send itself fails, and a successful send waits for the reply handled above.
        korreDelegate.syncTimeKorre(System.currentTimeMillis(), 0, object : PPBleSendResultCallBack {
            override fun onResult(code: PPScaleSendState?) {
                if (code != PPScaleSendState.PP_SEND_SUCCESS) {
                    callback(false)
                }
            }
        })
    }
    //用于获取korreDelegate
    val korreDelegate: KorreDelegate
        get() = delegate as KorreDelegate

    /**
     * 保存当前食物
     */
    fun currentFoodSave( ) {
        // No listener is registered, so the save result is not reported to the caller.
        Logger.d("Korre currentFoodSave 保存当前食物")
        korreDelegate.currentFoodSave()
    }

    /**
     * Returns the shared helper singleton, so every manager call reads and writes the same
     * listener fields.
     */
    override fun getDeviceHelper(): ProtocalKorreDeviceHelper? {
        return ProtocalKorreDeviceHelper.getInstance()
    }

    companion object {
        /**
         * Created once on the first getInstance call; lazy is synchronized by default.
         */
        private val INSTANCE by lazy { KorreDeviceManager() }
        fun getInstance(): KorreDeviceManager {
            return INSTANCE
        }
    }
}
