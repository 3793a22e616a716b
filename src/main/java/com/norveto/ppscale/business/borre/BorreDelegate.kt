/*
 * Connects a Borre-family scale over BLE on top of TorreDelegate. targetF1, targetF2 and targetF3
 * subscribe to three characteristics and pass incoming packets to the ProtocalBorreDeviceHelper
 * singleton. When the F2 subscription is confirmed, the code either starts authentication or goes
 * straight to an MTU request; a successful authentication also ends in that MTU request. User-info
 * and weight-history syncs take two steps: a start method stores syncUserModel and sends a short
 * start command chosen by protocol type, then a second method builds the payload from
 * syncUserModel (falling back to userModel), splits it by MTU and sends it over F2. Light settings
 * go over F1.
 */
package com.norveto.ppscale.business.borre

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPScaleDefine.PPDeviceProtocolType
import com.dornenex.ppbase.util.Logger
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
 * Connection state such as currentDevice, mBleClient, the UUID fields and the model fields is
 * inherited from TorreDelegate; this subclass supplies the Borre helper and the Borre-specific
 * command choices.
 */
class BorreDelegate : TorreDelegate() {

    /**
     * Only read when building the Borre_C weight payload, where it is passed unchanged to
     * BorreHelper.getSyncUserWeightInfoBorreCHex; in this class it is only ever set by its
     * initializer.
     */
    var commandTemp = 0

    override fun initDeviceHelper() {
        Logger.e("devtag_ initDeviceHelper")
        // Stored in the inherited field so that getRGBMode and setRGB register their mode-change
        // interface on the Borre helper; the init block calls this when the instance is built.
        this.protocalTorreDeviceHelper = ProtocalBorreDeviceHelper.getInstance()
    }

    override fun targetF1(
        server_uuid: UUID?,
        character_uuid_1: UUID?,
        notification_indication_enable: Int
    ) {
        // Both guards return before any field is written, so a call without a device or client
        // leaves serverUUID and characterUUID1 unchanged.
        if (currentDevice == null) {
            Logger.e("Borre targetF1 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Borre targetF1 mBleClient is null")
            return
        }
        // serverUUID is shared by all three target methods, and each call overwrites it with its
        // own argument.
        this.serverUUID = server_uuid
        this.characterUUID1 = character_uuid_1

        mBleClient?.notify(
            currentDevice?.deviceMac, serverUUID, characterUUID1, object : BleNotifyResponse {
                override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                    val dataRsv = ByteUtil.byteToString(value)
                    Logger.d("Borre targetF1 onNotify1  mac = ${currentDevice?.deviceMac} value = ${dataRsv}")

                    // characterUUID1!! throws if targetF1 was given a null character_uuid_1.
                    ProtocalBorreDeviceHelper.getInstance().analyticalData(
                        dataRsv,
                        currentDevice,
                        characterUUID1!!
                    )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Borre targetF1 onResponse  code = ${code}")
                }

            })


        //获取设备计算版本号
        mBleClient?.read(
            currentDevice?.deviceMac,
            serverUUID,
            characterUUID1
        ) { code, value ->
            if (currentDevice != null) {
                // The read callback ignores code and only requires currentDevice to still be set.
                // The bytes become hex text, and hexStringToString turns that text into the string
                // stored as calculateVersion.
                val calcVer = ByteUtil.byteToString(value)
                Logger.d("Borre 计算版本号 = $calcVer")
                val calcVer_str = ByteUtil.hexStringToString(calcVer);
                Logger.d("Borre 计算版本号Str = $calcVer_str")
                currentDevice?.calculateVersion = calcVer_str
            }
        }
    }

    /**
     * Registered with AuthManager in targetF2's onResponse only when the device needs auth.
     * startAuthToken sends the token commands over F2, and onAuthResult either moves on to the MTU
     * request or calls authFailed. onAuthKeyResult does nothing.
     */
    val onAuthListenerBorre = object : AuthCallback {
        override fun onAuthKeyResult(isSuccess: Boolean) {

        }

        override fun startAuthToken() {
            // The null callback means no send result is awaited here.
            sendDataToF2List(AuthCommands.instance.authTokenCommands, null)
        }

        override fun onAuthResult(isSuccess: Boolean) {
            if (isSuccess) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                // This is the same request as the no-auth branch of targetF2, so both paths
                // converge on an MTU request of TorreHelper.normalMtuLen handled by the inherited
                // mtuResponse.
                mBleClient?.requestMtu(
                    currentDevice?.deviceMac,
                    TorreHelper.normalMtuLen,
                    mtuResponse
                )
            } else {
                authFailed()
            }
        }
    }

    override fun targetF2(server_uuid: UUID?, character_uuid_2: UUID?, notifyIdentify: Int) {
        if (currentDevice == null) {
            Logger.e("Borre targetF2 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Borre targetF2 mBleClient is null")
            return
        }
        this.serverUUID = server_uuid
        this.characterUUID2 = character_uuid_2
        mBleClient?.notify(
            currentDevice?.deviceMac,
            serverUUID,
            characterUUID2,
            object : BleNotifyResponse {
                // The first byte is masked with 0xFF before comparing with C1, C3 and C5 because a
                // Kotlin Byte is signed: 0xC1 arrives as -63. No mask is needed for 0x0B, which is
                // below 0x80, so its signed and unsigned values match.
                override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                    // Every F2 packet refreshes the shared last-activity time. Dispatch then goes
                    // by the first byte: C1, C3 and C5 go to authentication, and only 0x0B takes
                    // the DFU branch.
                    TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()
                    //开启通知后，设备返回数据
                    if ((value[0].toInt() and 0xFF) == 0xC1 || (value[0].toInt() and 0xFF) == 0xC3 || (value[0].toInt() and 0xFF) == 0xC5) {
                        //授权验证信息
                        AuthManager.getInstance().handleAuthData(value)
                    } else if (value[0].toInt() == 0x0B) {
                        Logger.d("Borre targetF2 onNotify2  mac = ${currentDevice?.deviceMac} DFU数据传输ACK[设备 ->APP]")
                        ProtocalBorreDeviceHelper.getInstance().analyticalDFUData(value, currentDevice, characterUUID2)
                    } else {
                        // Any other first byte is treated as regular data and parsed as hex text.
                        // The DFU branch instead gets the raw bytes and a possibly null
                        // characterUUID2, while this branch requires it to be non-null.
                        val dataRsv = ByteUtil.byteToString(value)
                        //解析数据
                        ProtocalBorreDeviceHelper.getInstance().analyticalData(
                            dataRsv,
                            currentDevice,
                            characterUUID2!!
                        )
                    }
                }

                override fun onResponse(code: Int) {
                    Logger.d("Borre targetF2 onResponse  code = ${code}")
                    // 开启通知成功，发送鉴权
                    if (currentDevice != null && currentDevice!!.needAuth) {
                        // The callback and the MAC are set before the start commands go out, so
                        // both are in place when the device's C1/C3/C5 replies come back through
                        // handleAuthData.
                        AuthManager.getInstance().setAuthCallback(onAuthListenerBorre)
                        Logger.d("开始鉴权")
                        SharedHolder.authInfo.mac = currentDevice?.deviceMac
                        AuthStarter.start()
                        sendDataToF2List(AuthCommands.instance.startAuthCommands, null)
                    } else {
                        Logger.d("Borre requestMtu 开始请求mtu")
                        mBleClient?.requestMtu(
                            currentDevice?.deviceMac,
                            TorreHelper.normalMtuLen,
                            mtuResponse
                        )
                    }

                }
            })
    }

    override fun targetF3(
        server_uuid: UUID?,
        character_uuid_3: UUID?,
        notifyIdentify: Int
    ) {
        if (currentDevice == null) {
            Logger.e("Borre targetF3 currentDevice is null")
            return
        }
        if (mBleClient == null) {
            Logger.e("Borre targetF3 mBleClient is null")
            return
        }
        this.serverUUID = server_uuid
        this.characterUUID3 = character_uuid_3

        // bodyBaseModel is replaced on every targetF3 call with a fresh model: the current device
        // and user, zero weight and impedance, and the KG unit.
        val baseModel = PPBodyBaseModel()
        baseModel.deviceModel = currentDevice
        baseModel.userModel = userModel
        baseModel.impedance = 0L
        baseModel.ppImpedance100EnCode = 0L
        baseModel.weight = 0
        baseModel.unit = PPUnitType.Unit_KG
        bodyBaseModel = baseModel

        // Unlike F1 and F2, which always call notify, F3 passes notifyIdentify to the inherited
        // notifyOrIndicate.
        notifyOrIndicate(
            currentDevice?.deviceMac,
            serverUUID,
            characterUUID3,
            notifyIdentify,
            object : BleNotifyResponse {
                override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                    Logger.d("Borre targetF3 onNotify  mac = ${currentDevice?.deviceMac} value = ${ByteUtil.byteToString( value)}")
                    //解析数据
                    val dataRsv = ByteUtil.byteToString(value)
                    ProtocalBorreDeviceHelper.getInstance().analyticalData(
                        dataRsv,
                        currentDevice,
                        characterUUID3!!
                    )
                }

                override fun onResponse(code: Int) {
                    Logger.d("Borre targetF3 onResponse  code = ${code}")
                }
            })
    }

    /**
     * First step of the user sync. It mutates the caller's PPUserModel, turning athlete mode off
     * for devices whose calculation type passes isCalcute8, and then keeps it in syncUserModel for
     * syncUserInfo.
     */
    override fun syncUserInfoStart(userModel: PPUserModel) {
        Logger.d("Borre syncUserInfo 开始同步用户信息")

        if (currentDevice != null) {
            if (PPScaleHelper.isCalcute8(currentDevice?.deviceCalcuteType?.type)) {
                userModel.isAthleteMode = false
            }
        }
        syncUserModel = userModel
        //支持昵称的设备和 Borre A/B 使用同一条起始指令，其余设备使用另一条
        val isSupportBaseSetting = PPScaleHelper.getConfigDevice(currentDevice?.deviceSettingId)?.advancedConfig?.supportNickname == 2
        val curDeviceType = currentDevice?.deviceProtocolType ?: null
        if (isSupportBaseSetting || curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_A || curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_B) {
            sendDataToF2("0503019300")
        } else {
            sendDataToF2("0503018700")
        }
    }

    /**
     * Second step of the user sync. The payload builder is chosen by the same
     * nickname/Borre_A/Borre_B condition used in syncUserInfoStart, so the start command and the
     * payload match. Borre_C and all other types each get their own builder. If both user models
     * are null, an empty string is sent.
     */
    override fun syncUserInfo() {
        val needUserModel = syncUserModel ?: userModel
        val isSupportBaseSetting = PPScaleHelper.getConfigDevice(currentDevice?.deviceSettingId)?.advancedConfig?.supportNickname == 2
        val curDeviceType = currentDevice?.deviceProtocolType ?: null
        val hexString =  if (isSupportBaseSetting || curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_A || curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_B) {
            if (needUserModel != null) BorreHelper.getSyncUserInfoBorreAHex(needUserModel) else ""
        }  else if (curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_C) {
            if (needUserModel != null) BorreHelper.getSyncUserInfoBorreCHex(needUserModel) else ""
        } else {
            if (needUserModel != null) BorreHelper.getSyncUserInfoCF608Hex(needUserModel) else ""
        }
        // The hex payload is split using the device MTU, or 20 when it is unknown. Only
        // PP_SEND_SUCCESS leads to setUserInfoEnd; other states are not handled here.
        sendDataToF2List(ByteUtil.subAccordToMTU(hexString, currentDevice?.mtu ?: 20),
            object : PPBleSendResultCallBack {
                override fun onResult(state: PPScaleSendState) {
                    if (state === PPScaleSendState.PP_SEND_SUCCESS) {
                        Logger.d("Borre syncUserInfo 用户信息发送结束")
                        setUserInfoEnd()
                    }
                }
            })
    }

    /**
     * Chooses the weight-history builder by protocol type alone; unlike syncUserInfo, the nickname
     * setting has no effect. Borre_A and Borre_B use the 14- and 16-entry builders, Borre_C uses
     * commandTemp, and every other type uses the seven-day builder.
     */
    override fun syncUserSevenWeightInfoCF608() {
        val needUserModel = syncUserModel ?: userModel
        val curDeviceType = currentDevice?.deviceProtocolType ?: null

        val bodyTempData = when(curDeviceType) {
            PPDeviceProtocolType.PPDeviceProtocolTypeBorre_A -> if (needUserModel != null) BorreHelper.getSyncUser14WeightInfoHex(needUserModel) else ""
            PPDeviceProtocolType.PPDeviceProtocolTypeBorre_B ->  if (needUserModel != null) BorreHelper.getSyncUser16WeightInfoHex(needUserModel) else ""
            PPDeviceProtocolType.PPDeviceProtocolTypeBorre_C ->  if (needUserModel != null) BorreHelper.getSyncUserWeightInfoBorreCHex(needUserModel, commandTemp) else ""
            else ->  if (needUserModel != null) BorreHelper.getSyncUserSevenWeightInfoHex(needUserModel) else ""
        }
        sendDataToF2List(ByteUtil.subAccordToMTU(bodyTempData, currentDevice?.mtu ?: 20),
            object : PPBleSendResultCallBack {
                override fun onResult(state: PPScaleSendState) {
                    if (state === PPScaleSendState.PP_SEND_SUCCESS) {
                        Logger.d("Borre syncUserSevenWeightInfo 用户7天体重信息发送结束")
                        setUserSevenWeighInfoEnd()
                    }
                }
            })
    }

    /**
     * Start step for weight history. The user may be null, in which case
     * syncUserSevenWeightInfoCF608 falls back to userModel. The four start commands correspond
     * one-to-one with that method's four payload branches.
     */
    fun syncUserSevenWeightStart(user : PPUserModel?) {
        syncUserModel = user
        Logger.d("Borre syncUserSevenWeightStart 开始同步用户14天体重信息 ${user?.userName} ${user?.userID}")
        val curDeviceType = currentDevice?.deviceProtocolType ?: null
        if (curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_A) {
            sendDataToF2("0A0301EB00")
        } else if (curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_B) {
            sendDataToF2("0A0301F700")
        } else if (curDeviceType == PPDeviceProtocolType.PPDeviceProtocolTypeBorre_C) {
            sendDataToF2("0A0301B300")
        } else {
            sendDataToF2("0A0301C100")
        }
    }

    /**
     * 获取设备的灯光模式，结果通过 pptdmci 回调
     */
    fun getRGBMode(pptdmci: PPTorreDeviceModeChangeInterface?) {
        Logger.d("Borre getRGBMode")
        // The interface is set on the helper before sending, so the mode reply parsed from F1 can
        // reach pptdmci; the command sent is "450100".
        protocalTorreDeviceHelper?.setTorreDeviceModeChangeInterface(pptdmci)
        val getRGBMode = "4501"
        var dataAddText = getRGBMode + "00"
        sendDataToF1(dataAddText)
    }

    /**
     * 把用户设置的三种灯光颜色写入设备
     * 格式HEX：390B + 两个标志位 + 三组RGB，颜色无法解析时使用 FFFFFF
     */
    override fun setRGB(
        defaultColor: String,
        againColor: String,
        lossColor: String,
        isDisturb: Int,
        isDefaultColor: Int,
        pptdmci: PPTorreDeviceModeChangeInterface?
    ) {
        // Each flag becomes "01" only when its argument is exactly 1; any other value gives "00".
        protocalTorreDeviceHelper?.setTorreDeviceModeChangeInterface(pptdmci)
        val Isminpush = if (isDisturb == 1) "01" else "00"
        val judge = if (isDefaultColor == 1) "01" else "00"

        val parseColor = Isminpush + judge
        // Each colour defaults to FFFFFF when hexToRgb returns null. For example, isDisturb 1,
        // isDefaultColor 0 and the colours "#FF0000", "00FF00" and "zz" give
        // "390B0100FF000000FF00FFFFFF". A six-character string with non-hex digits, such as
        // "GG0000", throws instead of falling back.
        var red = 0xFF
        var green = 0xFF
        var blue = 0xFF
        val RGB = defaultColor
        val RGBarr: IntArray? = hexToRgb(RGB)
        if (RGBarr != null) {
            red = RGBarr[0]
            green = RGBarr[1]
            blue = RGBarr[2]
        }
        // %02X pads each channel to two upper-case digits, so 10 becomes "0A" and 255 becomes
        // "FF".
        val dataRGB = java.lang.String.format("%02X%02X%02X", red, green, blue)


        var red1 = 0xFF
        var green1 = 0xFF
        var blue1 = 0xFF
        val RGB1 = againColor
        val RGBarr1: IntArray? = hexToRgb(RGB1)
        if (RGBarr1 != null) {
            red1 = RGBarr1[0]
            green1 = RGBarr1[1]
            blue1 = RGBarr1[2]
        }
        val dataRGB1 = java.lang.String.format("%02X%02X%02X", red1, green1, blue1)
        var red2 = 0xFF
        var green2 = 0xFF
        var blue2 = 0xFF
        val RGB2 = lossColor
        val RGBarr2: IntArray? = hexToRgb(RGB2)
        if (RGBarr2 != null) {
            red2 = RGBarr2[0]
            green2 = RGBarr2[1]
            blue2 = RGBarr2[2]
        }
        val dataRGB2 = java.lang.String.format("%02X%02X%02X", red2, green2, blue2)

        val dataAddText = "390B$parseColor$dataRGB$dataRGB1$dataRGB2"
        sendDataToF1(dataAddText)
    }

    /**
     * Removes every '#' and drops the first two characters of an eight-character ARGB value, so
     * "#80FF8800" becomes "FF8800" and then [255, 136, 0]. Any other final length, including
     * shorthand such as "F80", returns null. toInt(16) throws on non-hex characters.
     */
    fun hexToRgb(hexColor: String): IntArray? {
        var colorStr = hexColor

        colorStr = colorStr.replace("#", "")
        // 带透明度的8位颜色值，去掉前两位
        if (colorStr.length == 8) {
            colorStr = colorStr.substring(2)
        }

        if (colorStr.length == 6) {
            val r = colorStr.substring(0, 2).toInt(16)
            val g = colorStr.substring(2, 4).toInt(16)
            val b = colorStr.substring(4, 6).toInt(16)
            return intArrayOf(r, g, b)
        }

        return null
    }

    /**
     * getInstanceBorre and getInstance return the same object, the first typed as TorreDelegate.
     * Kotlin's default lazy is synchronized, so only one BorreDelegate is created even when first
     * access comes from several threads.
     */
    companion object {
        fun getInstanceBorre(): TorreDelegate {
            return getInstance()
        }

        @JvmField
        val lazyInstance: Lazy<BorreDelegate> =
            lazy {
                BorreDelegate()
            }

        fun getInstance() = lazyInstance.value

    }


    /**
     * Runs after the property initializers above it, so commandTemp and onAuthListenerBorre
     * already exist when the Borre helper is attached.
     */
    init {
        Logger.e("devtag_ BorreDelegate")
        initDeviceHelper()
    }

}
