/*
 * Ties the Torre device manager to the Dorre singletons by supplying ProtocalDorreDeviceHelper as
 * the helper and DorreDelegate as the delegate, and it is itself a lazily built singleton. Its
 * public methods forward user-info edit flags and history weight sync to the delegate, registering
 * any callback first.
 */
package com.norveto.ppscale.business.dorre

import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface
import com.norveto.ppscale.business.ble.listener.PPUserInfoInterface
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreDeviceManager

class DorreDeviceManager : TorreDeviceManager() {

    companion object {
        private val singleton: DorreDeviceManager by lazy {
            DorreDeviceManager()
        }

        fun getInstance(): DorreDeviceManager {
            return singleton
        }
    }

    /**
     * This runs at construction, so delegate already holds the DorreDelegate singleton before any
     * forwarding method can be called.
     */
    init {
        //初始化代理
        initDelegate()
    }

    override fun getDeviceHelper(): ProtocalTorreDeviceHelper {
        return ProtocalDorreDeviceHelper.getInstance()
    }

    /**
     * The cast holds only while delegate is the object set by initDelegate, and it throws if
     * delegate is replaced by another type.
     */
    val dorreDelegate: DorreDelegate
        /**
         * 获取Dorre代理
         */
        get() = delegate as DorreDelegate

    /**
     * 获取设备用户信息修改状态
     * @param pptdmci PPTorreDeviceModeChangeInterface  设备用户信息修改状态返回回调
     */
    fun getUserInfoEditState(pptdmci: PPTorreDeviceModeChangeInterface?) {
        dorreDelegate.getUserInfoEditState(pptdmci)
    }

    /**
     * 初始化代理
     */
    override fun initDelegate() {
        delegate = DorreDelegate.getInstanceDorre()
    }

    /**
     * 设置设备用户信息修改状态
     * @param state true: 允许用户信息修改  false: 不允许用户信息修改
     * @param pptdmci PPTorreDeviceModeChangeInterface  设备用户信息修改状态返回回调
     */
    fun setUserInfoEditState(
        state: Boolean,
        pptdmci: PPTorreDeviceModeChangeInterface?,
    ) {
        dorreDelegate.setUserInfoEditState(state, pptdmci)
    }

    /**
     * The callback is set on the helper before the sync starts, so replies from the device find it
     * in place.
     */
    override fun syncUserSevenWeighInfo(userModel: PPUserModel?, ppUserInfoInterface: PPUserInfoInterface?) {
        deviceHelper?.setUserInfoInterfaceMethod(ppUserInfoInterface)
        dorreDelegate.syncUserSevenWeightStart(userModel)
    }

}
