/*
 * Specializes TorreDeviceManager for Borre scales by supplying a Borre delegate and a Borre
 * protocol helper, and is shared through a lazy singleton. Most operations first register the
 * caller's listener on the helper and then forward the command to the delegate, so the listener is
 * already in place when responses arrive. startMeasure is answered locally without sending
 * anything.
 */
package com.norveto.ppscale.business.borre

import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener
import com.norveto.ppscale.vo.PPScaleSendState

/**
 * fileName BorreDeviceManager
 */
class BorreDeviceManager : TorreDeviceManager() {

    companion object {
        /**
         * Built on first access; Kotlin's default lazy is synchronized, so concurrent callers get
         * one instance.
         */
        val instance: BorreDeviceManager by lazy { BorreDeviceManager() }
    }

    init {
        // Runs after the superclass constructor and installs the BorreDelegate that getDelegate
        // casts to.
        initDelegate()
    }

    override fun getDelegate(): BorreDelegate {
        // The cast throws ClassCastException if the delegate has been replaced by something other
        // than a BorreDelegate.
        return super.delegate as BorreDelegate
    }

    override fun getDeviceHelper(): ProtocalTorreDeviceHelper? {
        return ProtocalBorreDeviceHelper.getInstance();
    }

    override fun initDelegate() {
        super.setDelegate(BorreDelegate.getInstanceBorre())
    }

    override fun startDFU(path: String?, dfuStateListener: OnDFUStateListener?) {
        // With a null helper the listener is not registered, but the delegate still receives it.
        getDeviceHelper()?.setTorreDFUListener(dfuStateListener)
        getDelegate().startDFU(path, dfuStateListener)
    }

    override fun startSmartDFU(
        path: String?,
        resourcesDir: String?,
        dfuStateListener: OnDFUStateListener?
    ) {
        getDeviceHelper()?.setTorreDFUListener(dfuStateListener)
        getDelegate().startSmartDFU(path, resourcesDir, dfuStateListener)
    }

    fun getRGBMode(modeChangeInterface: PPTorreDeviceModeChangeInterface) {
        getDelegate().getRGBMode(modeChangeInterface)
    }

    /**
     * 同步用户7段阻抗信息
     *
     * @param userModel [PPUserModel] 用户信息，需要补足阻抗信息
     * @param userInfoInterface [PPUserInfoInterface] 返回用户阻抗信息
     */
    override fun syncUserSevenWeighInfo(
        userModel: PPUserModel?,
        userInfoInterface: PPUserInfoInterface?
    ) {
        getDeviceHelper()?.setUserInfoInterfaceMethod(userInfoInterface)
        // The helper must hold userInfoInterface before the sync starts, so replies are routed to
        // it.
        getDelegate().syncUserSevenWeightStart(userModel)
    }

    override fun startMeasure(receiveBlock: PPBleSendResultCallBack?) {
        // Nothing is sent to the scale; success is reported at once, and a null callback means no
        // effect.
        receiveBlock?.onResult(PPScaleSendState.PP_SEND_SUCCESS)
    }

    fun setCommandTemp(temp : Int){
        // Written straight to the delegate with no range check.
        getDelegate().commandTemp = temp
    }

}
