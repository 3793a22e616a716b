/*
 * Drives a Dorre-type scale over three BLE characteristics by extending the Torre delegate with
 * Dorre parsing, user-info edit flags, nickname-aware user sync and history weight download.
 * targetF1, targetF2 and targetF3 subscribe to their characteristics and pass every notification
 * to the shared ProtocalDorreDeviceHelper. targetF2's subscription response either starts
 * authentication or requests the MTU, and a successful authentication also ends in the MTU
 * request. User and weight syncs run in two steps. A start method stores the model and sends a
 * header on F2, and a later call sends the MTU-sized payload and then an end command once the send
 * succeeds.
 */
package com.norveto.ppscale.business.dorre

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.DeviceAdvanceHelper
import com.dornenex.ppbase.vo.DeviceConfigVo
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.AuthCallback
import com.dornenex.ppbluetoothkit.core.AuthCommands
import com.dornenex.ppbluetoothkit.core.AuthManager
import com.dornenex.ppbluetoothkit.core.AuthStarter
import com.dornenex.ppbluetoothkit.core.SharedHolder
import com.norveto.ppscale.business.ble.PPScaleHelper
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPTorreDeviceModeChangeInterface
import com.norveto.ppscale.business.torre.TorreDelegate
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.vo.PPScaleSendState
import java.util.UUID

/**
 *Dorre设备处理代理类
 */
class DorreDelegate : TorreDelegate() {
    /**
     * Construction swaps the parser used by the inherited send and receive code for the Dorre
     * helper singleton.
     */
    init {
        Logger.e("liyp_ DorreDelegate")
        this.initDeviceHelper()
    }

    override fun initDeviceHelper() {
        Logger.e("liyp_ initDeviceHelper")
        this.protocalTorreDeviceHelper = ProtocalDorreDeviceHelper.getInstance()
    }

    /**
     * 获取设备用户信息修改状态
     */
    fun getUserInfoEditState(pptdmci: PPTorreDeviceModeChangeInterface?) {
        // The callback is registered before the query goes out, so the parser that handles the
        // reply on F1 already holds it.
        Logger.d("Dorre getUserInfoEditState 获取设备用户信息修改标识")
        this.protocalTorreDeviceHelper?.setTorreDeviceModeChangeInterface(pptdmci)
        this.sendDataToF1("46020200")
    }

    /**
     * 设置设备用户信息修改状态 true: 允许用户信息修改  false: 不允许用户信息修改
     */
    fun setUserInfoEditState(
        state: Boolean,
        pptdmci: PPTorreDeviceModeChangeInterface?,
    ) {
        Logger.d("Dorre setUserInfoEditState 设置设备用户信息修改标识")
        this.protocalTorreDeviceHelper?.setTorreDeviceModeChangeInterface(pptdmci)
        // The two commands differ only in their last byte, which carries the requested state.
        if (state) {
            this.sendDataToF1("46020101")
        } else {
            this.sendDataToF1("46020100")
        }
    }

    override fun syncUserInfo() {
        // Prefers the model handed to syncUserInfoStart and falls back to the delegate's general
        // userModel when none was stored.
        val mUserModel = if (this.syncUserModel == null) this.userModel else this.syncUserModel
        //获取设备配置
        val baseDeviceConfig: DeviceConfigVo? = PPScaleHelper.getConfigDevice(currentDevice?.deviceSettingId)
        val isSupportNickname: Boolean = DeviceAdvanceHelper.isSupportNickname(baseDeviceConfig?.advancedConfig)
        val syncUserInfoHex: String? = if (isSupportNickname) {
            mUserModel?.let { DorreHelper.getSyncUserInfoHexAndNickName(it) }
        } else {
            mUserModel?.let { DorreHelper.getSyncUserInfoHex(it) }
        }
        // The payload is split into MTU-sized hex chunks, using 20 when the device or its MTU is
        // unknown. Only PP_SEND_SUCCESS leads to the end command; any other state leaves the sync
        // without one.
        this.sendDataToF2List(ByteUtil.subAccordToMTU(syncUserInfoHex, this.currentDevice?.mtu ?: 20), object : PPBleSendResultCallBack {
            override fun onResult(state: PPScaleSendState?) {
                if (state == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Dorre syncUserInfo 用户信息发送结束")
                    setUserInfoEnd()
                }
            }
        })
    }

    /**
     * syncUserInfoStart 同步用户信息 开始 app将用户信息发给设备
     */
    override fun syncUserInfoStart(userModel: PPUserModel) {
        // Stored so the later syncUserInfo call sends this user rather than userModel.
        syncUserModel = userModel
        Logger.d("Dorre syncUserInfo 开始同步用户信息")
        // 判断是否支持昵称
        val isSupportSync: Boolean = DeviceAdvanceHelper.isSupportNickname(
            PPScaleHelper.getConfigDevice(currentDevice?.deviceSettingId)?.advancedConfig
        )

        // This uses the same nickname check as syncUserInfo, so the announced format matches the
        // payload as long as the device config does not change in between.
        if (isSupportSync) {
            this.sendDataToF2("0503019800")  // 带昵称的用户信息
        } else {
            this.sendDataToF2("0503018C00")  // 不带昵称的用户信息
        }
    }

    /**
     * This is filled by syncUserSevenWeightStart and read by syncUserSevenWeightInfoCF608. An
     * empty value means no history payload has been prepared.
     */
    var syncUserWeightInfoHex: String = ""

    override fun syncUserSevenWeightInfoCF608() {
        // 判断是否支持历史数据下发
        val isSupportHistory: Boolean = DeviceAdvanceHelper.isSupportHistory(
            PPScaleHelper.getConfigDevice(currentDevice?.deviceSettingId)?.advancedConfig
        )
        // Devices without history support fall back to the inherited CF608 behaviour, and the
        // prepared hex is not used.
        if (!isSupportHistory) {
            super.syncUserSevenWeightInfoCF608()
            return
        }

        // The value is empty if the start step was never run or if the helper returned null.
        if (syncUserWeightInfoHex.isEmpty()) {
            Logger.e("Borre syncUserSevenWeightInfo 待下发数据是空的")
            return
        }
        this.sendDataToF2List(syncUserWeightInfoHex.let { ByteUtil.subAccordToMTU(it, this.currentDevice?.mtu ?: 20) }, object : PPBleSendResultCallBack {
            override fun onResult(state: PPScaleSendState?) {
                if (state == PPScaleSendState.PP_SEND_SUCCESS) {
                    Logger.d("Borre syncUserSevenWeightInfo 用户7天体重信息发送结束")
                    /**
                     * setUserSevenWeighInfoEnd 同步用户历史体重信息 结束命令
                     */
                    this@DorreDelegate.setUserSevenWeighInfoEnd()
                }
            }
        })
    }

    /**
     * 开始同步用户历史体重信息
     */
    fun syncUserSevenWeightStart(userModel: PPUserModel?) {
        this.syncUserModel = userModel
        // Keeps the model for the sync.
        Logger.d("Dorre syncUserSevenWeightStart 开始同步用户16天体重信息 " + userModel?.userName + " " + userModel?.userID)
        // 判断是否支持历史数据下发
        val baseDeviceConfig: DeviceConfigVo? = PPScaleHelper.getConfigDevice(currentDevice?.deviceSettingId)
        val isSupportSync: Boolean = DeviceAdvanceHelper.isSupportHistory(baseDeviceConfig?.advancedConfig)
        if (isSupportSync) {
            // The day or record count comes from the device's advanced config and sets how much
            // history the helper encodes.
            val historicalDays = DeviceAdvanceHelper.getHistoricalDays(baseDeviceConfig?.advancedConfig)
            Logger.d("Dorre syncUserSevenWeightStart 开始同步用户" + historicalDays + "天/条体重信息")
            syncUserWeightInfoHex = DorreHelper.getSyncUserWeightInfoHex(userModel, historicalDays) ?: ""
            // Hex uses two characters per byte, so a 40-character payload gives dataLen 20. That
            // byte count is turned into a hex length field by the ByteUtil helpers and appended
            // after the fixed header prefix.
            val dataLen = syncUserWeightInfoHex.length / 2
            val hexLen: String = ByteUtil.hexToLittleEndianMode(ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(dataLen), 4))  // 数据长度的HEX
            val hexWeight = String.format("0A0301%s", hexLen)
            this.sendDataToF2(hexWeight)
        } else {
            Logger.e("Dorre,七天体重下发前 设备不支持历史数据下发功能")
            super.syncUserSevenWeightStartCF608(userModel)
        }
    }

    /**
     * targetF1  设置设备通知服务
     */
    override fun targetF1(serverUUID: UUID?, characterUUID1: UUID?, properties: Int) {
        // Both guards return before any field is overwritten, so a failed call leaves the earlier
        // UUIDs in place.
        if (this.currentDevice == null) {
            Logger.e("Dorre targetF1 currentDevice is null")
            return
        }

        if (this.mBleClient == null) {
            Logger.e("Dorre targetF1 mBleClient is null")
            return
        }

        // serverUUID is shared by targetF1, targetF2 and targetF3, and each call overwrites it
        // with its own argument.
        this.serverUUID = serverUUID
        this.characterUUID1 = characterUUID1
        this.mBleClient?.notify(this.currentDevice?.deviceMac, this.serverUUID, this.characterUUID1, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                val response = ByteUtil.byteToString(value)
                Logger.d("Dorre targetF1 onNotify1  mac = " + currentDevice?.deviceMac + " value = " + response)
                // The callback reads the characterUUID1 field when each notification arrives, not
                // the parameter it was given.
                ProtocalDorreDeviceHelper.getInstance().analyticalData(response, currentDevice, this@DorreDelegate.characterUUID1!!)
            }

            override fun onResponse(code: Int) {
                Logger.d("Dorre targetF1 onResponse  code = $code")
            }
        })
        // After subscribing, the same characteristic is read once, and the result is stored as the
        // calculation version.
        this.mBleClient?.read(
            this.currentDevice?.deviceMac, this.serverUUID, this.characterUUID1,
            { i, bytes -> readCalculateVersion(i, bytes) }
        )
    }

    /**
     * 读取计算版本号
     */
    private fun readCalculateVersion(i: Int, bs: ByteArray) {
        // The status code i is not checked. The bytes are turned into a hex string, then decoded
        // to text and stored on the current device.
        if (currentDevice == null) {
            return
        }

        val data = ByteUtil.byteToString(bs)
        Logger.d("Dorre 计算版本号 = $data")
        val calculateVersion = ByteUtil.hexStringToString(data)
        Logger.d("Dorre 计算版本号Str = $calculateVersion")
        currentDevice?.calculateVersion = calculateVersion
    }

    /**
     * targetF2  设置设备通知服务
     */
    override fun targetF2(serverUUID: UUID?, characterUUID2: UUID?, properties: Int) {
        if (this.currentDevice == null) {
            Logger.e("Dorre targetF2 currentDevice is null")
            return
        }

        if (this.mBleClient == null) {
            Logger.e("Dorre targetF2 mBleClient is null")
            return
        }

        this.serverUUID = serverUUID
        this.characterUUID2 = characterUUID2
        this.mBleClient?.notify(this.currentDevice?.deviceMac, this.serverUUID, this.characterUUID2, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                // The activity timestamp is updated for every F2 notification before the packet
                // type is decided.
                TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()
                // Bits 0, 1 and 3 of the first byte must all be set and the other bits are
                // ignored. For example, 0x0B and 0x1F both take the DFU path, while 0x0A does not.
                if (value[0].toInt() and 0b00001011 == 0b00001011) {        //接收DFU数据
                    Logger.d("Dorre targetF2 onNotify2  mac = " + currentDevice?.deviceMac + " DFU数据传输ACK[设备 ->APP]")
                    ProtocalDorreDeviceHelper.getInstance().analyticalDFUData(value, currentDevice, this@DorreDelegate.characterUUID2)
                } else {
                    val response = ByteUtil.byteToString(value)
                    ProtocalDorreDeviceHelper.getInstance().analyticalData(response, currentDevice, this@DorreDelegate.characterUUID2!!)
                }
            }

            override fun onResponse(code: Int) {
                Logger.d("Dorre targetF2 onResponse  code = $code")
                // Authentication runs only when a device exists and needAuth is true, and a null
                // needAuth counts as false. The listener is added and the MAC stored before the
                // start commands are sent.
                if (if (currentDevice == null) false else currentDevice?.needAuth == true) {
                    AuthManager.getInstance().addListener(onAuthListenerDorre)
                    Logger.d("开始鉴权")
                    SharedHolder.helper.mac = currentDevice?.deviceMac
                    AuthStarter.start()
                    this@DorreDelegate.sendDataToF2List(AuthCommands.instance.startAuthCommands, null)
                } else {
                    // Without authentication the MTU is requested straight away, which is the same
                    // step onAuthResult(true) takes.
                    Logger.d("Dorre requestMtu 开始请求mtu")
                    this@DorreDelegate.mBleClient?.requestMtu(
                        this@DorreDelegate.currentDevice?.deviceMac,
                        TorreHelper.normalMtuLen,
                        this@DorreDelegate.mtuResponse
                    )
                }
            }
        })
    }

    /**
     * targetF3  设置设备通知服务
     */
    override fun targetF3(serverUUID: UUID?, characterUUID3: UUID?, properties: Int) {
        if (this.currentDevice == null) {
            Logger.e("Dorre targetF3 currentDevice is null")
            return
        }

        if (this.mBleClient == null) {
            Logger.e("Dorre targetF3 mBleClient is null")
            return
        }

        this.serverUUID = serverUUID
        this.characterUUID3 = characterUUID3
        // A blank body model in kilograms is installed before subscribing, so F3 parsing starts
        // from zero weight and impedance for the current user.
        val bodyBaseModel = PPBodyBaseModel()
        bodyBaseModel.deviceModel = currentDevice
        bodyBaseModel.userModel = userModel
        bodyBaseModel.impedance = 0
        bodyBaseModel.ppImpedance100EnCode = 0
        bodyBaseModel.weight = 0
        bodyBaseModel.unit = PPUnitType.Unit_KG
        this.bodyBaseModel = bodyBaseModel
        // Unlike F1 and F2, this subscription goes through notifyOrIndicate and receives the
        // characteristic's properties.
        notifyOrIndicate(currentDevice?.deviceMac, this.serverUUID, this.characterUUID3, properties, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                Logger.d("Dorre targetF3 onNotify  mac = " + currentDevice?.deviceMac + " value = " + ByteUtil.byteToString(value))
                val data = ByteUtil.byteToString(value)
                ProtocalDorreDeviceHelper.getInstance().analyticalData(data, currentDevice, this@DorreDelegate.characterUUID3!!)
            }

            override fun onResponse(code: Int) {
                Logger.d("Dorre targetF3 onResponse  code = $code")
            }
        })
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so only one delegate is built even if threads
         * race on first access.
         */
        private val instance: DorreDelegate by lazy {
            DorreDelegate()
        }

        /**
         * 单例
         */
        fun getInstanceDorre(): DorreDelegate {
            return instance
        }
    }

    /**
     * 鉴权监听
     */
    val onAuthListenerDorre: AuthCallback = object : AuthCallback {
        override fun startAuthToken() {
            sendDataToF2List(AuthCommands.instance.authTokenCommands, null)
        }

        override fun onAuthResult(b: Boolean) {
            if (b) {
                Logger.d("鉴权成功")

                Logger.d("requestMtu 开始请求mtu")
                mBleClient?.requestMtu(currentDevice?.deviceMac, TorreHelper.normalMtuLen, mtuResponse)
            } else {
                authFailed()
            }
        }

        override fun onAuthKeyResult(b: Boolean) {

        }
    }
}
