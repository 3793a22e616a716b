/*
 * Singleton manager that plugs the Forre delegate and the Forre protocol helper into the Torre
 * manager. Both DFU entry points set the listener on the helper before forwarding to the delegate.
 * startMeasure reports success at once without sending anything.
 */
package com.norveto.ppscale.business.forre

import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreDeviceManager
import com.norveto.ppscale.business.torre.listener.OnDFUStateListener
import com.norveto.ppscale.vo.PPScaleSendState

class ForreDeviceManager : TorreDeviceManager() {

    //初始化代理
    init {
        // Runs on first access through the lazy singleton and fixes the delegate to the shared
        // ForreDelegate.
        initDelegate()
    }

    companion object {
        val mSharedInstance: ForreDeviceManager by lazy { ForreDeviceManager() }
        val instance: ForreDeviceManager
            get() = mSharedInstance
    }

    override fun initDelegate() {
        setDelegate(ForreDelegate.getInstanceForre())
    }


    /**
     * The cast holds only while the delegate is the one set in initDelegate; any other delegate
     * throws ClassCastException.
     */
    val forreDelegate: ForreDelegate
        get() = getDelegate() as ForreDelegate

    /**
     * 开始智能DFU升级
     *
     * @param bleMacID
     * @param serverUUID
     * @param onDFUStateListener
     */
    override fun startSmartDFU(bleMacID: String, serverUUID: String, onDFUStateListener: OnDFUStateListener) {
        // The listener is placed on the helper first, so DFU frames that the helper parses can
        // report to it.
        getDeviceHelper()?.setTorreDFUListener(onDFUStateListener)
        forreDelegate.startSmartDFU(bleMacID, serverUUID, onDFUStateListener)
    }

    override fun startDFU(serverUUID: String, onDFUStateListener: OnDFUStateListener) {
        getDeviceHelper()?.setTorreDFUListener(onDFUStateListener)
        forreDelegate.startDFU(serverUUID, onDFUStateListener)
    }

    /**
     *  开启测量,空实现
     *
     * @param back
     */
    override fun startMeasure(back: PPBleSendResultCallBack?) {
        // No command is sent; a non-null callback always gets PP_SEND_SUCCESS, and a null callback
        // gets nothing.
        back?.onResult(PPScaleSendState.PP_SEND_SUCCESS)

    }


    /**
     * Returns the helper singleton, the same instance ForreDelegate installs and parses with.
     */
    override fun getDeviceHelper(): ProtocalTorreDeviceHelper {
        return ProtocalForreDeviceHelper.getInstance()
    }
}
