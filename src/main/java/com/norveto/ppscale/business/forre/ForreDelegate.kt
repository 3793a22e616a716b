/*
 * Specializes the Torre BLE delegate by installing the Forre protocol helper and subscribing to
 * three characteristics, each through its own target method. targetF1 subscribes to notifications
 * and also reads the characteristic once to store a calculate version on the current device.
 * targetF2 sends frames starting with 0x0B to DFU parsing and all other frames to data parsing.
 * After its notify response, targetF2 either starts authentication or requests the MTU. targetF3
 * installs a zeroed body model before subscribing to measurement frames. Each target method
 * returns early unless currentDevice and mBleClient are already set.
 */
package com.norveto.ppscale.business.forre

import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.connect.response.BleReadResponse
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbluetoothkit.core.AuthCallback
import com.dornenex.ppbluetoothkit.core.AuthCommands
import com.dornenex.ppbluetoothkit.core.AuthManager
import com.dornenex.ppbluetoothkit.core.AuthStarter
import com.dornenex.ppbluetoothkit.core.SharedHolder
import com.norveto.ppscale.business.torre.TorreDelegate
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil
import java.util.UUID

class ForreDelegate : TorreDelegate() {

    companion object {
        /**
         * Lazy singleton: the first access constructs the delegate, which runs the init block and
         * installs the Forre helper.
         */
        val mSharedInstance: ForreDelegate by lazy { ForreDelegate() }
        fun getInstanceForre(): ForreDelegate
            = mSharedInstance

    }


    init {
        Logger.e("dev_ ForreDelegate")
        initDeviceHelper()
    }

    /**
     * Receives results from AuthManager once targetF2 registers it for a device that needs
     * authentication; startAuthToken answers by queueing AUTH_TOKEN on the F2 send path.
     */
    private val authListener = object : AuthCallback {
        override fun startAuthToken() {
            sendDataToF2List(AuthCommands.Commands.AUTH_TOKEN,null)
        }

        override fun onAuthKeyResult(success: Boolean) {

        }

        override fun onAuthResult(isAuth: Boolean) {
            if (isAuth) {
                Logger.d("鉴权成功")
                Logger.d("requestMtu 开始请求mtu")
                // This is the same MTU request as the no-auth branch of targetF2, so both paths
                // continue through mtuResponse.
                mBleClient?.requestMtu(currentDevice?.deviceMac, TorreHelper.normalMtuLen, mtuResponse)
            } else {
                authFailed()
            }
        }
    }
    /**
     * Returns the same listener object on every call, so each registration in targetF2 hands
     * AuthManager one instance.
     */
    fun getOnAuthListenerForre():AuthCallback{
        return authListener
    }

    public override fun initDeviceHelper() {
        Logger.e("dev_ Forre initDeviceHelper")
        // The notify callbacks below also call ProtocalForreDeviceHelper.getInstance() directly,
        // so they parse with the helper installed here.
        setProtocalTorreDeviceHelper(ProtocalForreDeviceHelper.getInstance())
    }

    public override fun targetF1(serverUUID: UUID?, characterUUID: UUID?, option: Int) {
        if (currentDevice == null) {
            Logger.e("Forre targetF1 currentDevice is null");
            return
        }
        if (mBleClient == null) {
            Logger.e("Forre targetF1 mBleClient is null");
            return
        }
        // All three target methods write the same server UUID setter, so the most recent call
        // decides what getServerUUID returns.
        setServerUUID(serverUUID)
        setCharacterUUID1(characterUUID)

        //开启通知
        mBleClient?.notify(currentDevice?.deviceMac, getServerUUID(), getCharacterUUID1(), object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                var valueStr = ByteUtil.byteToString(value)

                Logger.d("Forre targetF1 onNotify1  mac = " + currentDevice?.deviceMac + " value = " + valueStr);

                // Frames are passed as a hex string together with the stored characteristic; the
                // !! throws if that value is null.
                ProtocalForreDeviceHelper.getInstance().analyticalData(valueStr!!, currentDevice, characterUUID1!!)
            }

            override fun onResponse(code: Int) {
                Logger.d("Forre targetF1 onResponse  code = " + code);
            }
        })

        //计算版本
        mBleClient?.read(currentDevice?.deviceMac, getServerUUID(), getCharacterUUID1(), object : BleReadResponse {
            override fun onResponse(code: Int, data: ByteArray) {
                onCalculateVersionNotify(code, data)
            }

        })
    }

    public override fun targetF2(serverUUID: UUID?, characterUUID: UUID?, option: Int) {
        if (currentDevice == null) {
            Logger.e("Forre targetF2 currentDevice is null");
            return
        }
        if (mBleClient == null) {
            Logger.e("Forre targetF2 mBleClient is null");
            return
        }
        setServerUUID(serverUUID)
        setCharacterUUID2(characterUUID)
        //开启直接指令通知
        mBleClient?.notify(currentDevice?.deviceMac, getServerUUID(), getCharacterUUID2(), object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                // Stamped on every F2 notification before parsing, whether it is a DFU ACK or
                // ordinary data.
                TorreHelper.lastSendOrReceiveDataTime = System.currentTimeMillis()
                // Only a first byte of exactly 0x0B counts as a DFU ACK. Assumes the notification
                // holds at least one byte.
                if (value[0].toInt() == 0x0B) {
                    Logger.d("Forre targetF2 onNotify2  mac = " + currentDevice?.deviceMac + " DFU数据传输ACK[设备 ->APP]");
                    // DFU ACKs go to the parser as raw bytes, while other frames are first turned
                    // into a hex string.
                    ProtocalForreDeviceHelper.getInstance().analyticalDFUData(value, currentDevice, characterUUID2)
                } else {
                    var valueStr = ByteUtil.byteToString(value)

                    ProtocalForreDeviceHelper.getInstance().analyticalData(valueStr!!, currentDevice, characterUUID2!!)
                }
            }

            override fun onResponse(code: Int) {
                Logger.d("Forre targetF2 onResponse  code = " + code);
                // A null device or a null needAuth counts as false, which takes the MTU path.
                val needAuth = (currentDevice?.needAuth ?: false) // 默认
                if (needAuth) {
                    // 需要设备鉴权
                    AuthManager.getInstance().registerListener(getOnAuthListenerForre())
                    Logger.d("开始鉴权")
                    SharedHolder.authInfo.deviceMac = getCurrentDevice()?.deviceMac
                    AuthStarter.start()
                    sendDataToF2List(AuthCommands.Commands.AUTH_KEY, null)
                } else {
                    Logger.d("Forre requestMtu 开始请求mtu")
                    mBleClient?.requestMtu(currentDevice?.deviceMac, TorreHelper.normalMtuLen, mtuResponse)
                }
            }
        })
    }


    /**
     * 开启体测前通知
     *
     * @param serverUUID
     * @param characterUUID
     */
    public override fun targetF3(serverUUID: UUID?, characterUUID: UUID?, option: Int) {
        if (currentDevice == null) {
            Logger.e("Forre targetF3 currentDevice is null");
            return
        }
        if (mBleClient == null) {
            Logger.e("Forre targetF3 mBleClient is null");
            return
        }
        setServerUUID(serverUUID)
        setCharacterUUID3(characterUUID)

        // A fresh model is created with impedance and weight at 0 and the unit set to kg. It is
        // stored before subscribing, so it is in place when the first F3 notification arrives.
        val bodyBaseModel = PPBodyBaseModel()
        bodyBaseModel.setDeviceModel(currentDevice)
        bodyBaseModel.setUserModel(userModel)
        bodyBaseModel.setImpedance(0)
        bodyBaseModel.setPpImpedance100EnCode(0)
        bodyBaseModel.setWeight(0)
        bodyBaseModel.setUnit(PPUnitType.Unit_KG)
        setBodyBaseModel(bodyBaseModel)
        // Unlike F1 and F2, this subscription passes option through notifyOrIndicate and does not
        // call notify directly.
        notifyOrIndicate(currentDevice?.deviceMac, getServerUUID(), getCharacterUUID3(), option, object : BleNotifyResponse {
            override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                Logger.d("Forre targetF3 onNotify  mac = " + currentDevice?.deviceMac + " value = " + ByteUtil.byteToString(value));

                var valueStr = ByteUtil.byteToString(value)
                ProtocalForreDeviceHelper.getInstance().analyticalData(valueStr!!, currentDevice, characterUUID3!!)
            }

            override fun onResponse(code: Int) {
                Logger.d("Forre targetF3 onResponse  code = " + code);
            }
        })
    }


    /**
     * 计算版本号
     *
     * @param code
     * @param data
     */
    private fun onCalculateVersionNotify(code: Int, data: ByteArray) {
        // The null check uses a local copy, but the version is then written through currentDevice
        // again.
        var device = currentDevice
        if (device != null) {
            var calculateVersion = ByteUtil.byteToString(data)
            Logger.d("Forre 计算版本号 = " + calculateVersion)

            // The bytes are first rendered as hex text, and hexStringToString then converts that
            // hex back into a string before it is stored.
            var calculateVersionStr = ByteUtil.hexStringToString(calculateVersion)
            Logger.d("Forre 计算版本号Str = " + calculateVersionStr)
            currentDevice?.setCalculateVersion(calculateVersionStr)
        }
    }
}
