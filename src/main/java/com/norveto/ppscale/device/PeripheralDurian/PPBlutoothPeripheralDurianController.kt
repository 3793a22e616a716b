/*
 * Drives a Durian scale over GATT directly, without a protocol delegate. After a successful
 * connect, the profile is dispatched back to this controller's filter callbacks, which record the
 * write endpoint, subscribe to notifications and keep the device-info characteristics.
 * Notifications become hex strings that the shared validator's parser reads with the current user
 * and device models. The send methods use the recorded endpoint, which targetWrite sets before it
 * reports Writable.
 */
package com.norveto.ppscale.device.PeripheralDurian

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse
import com.dornenex.bluetooth.library.model.BleGattCharacter
import com.dornenex.bluetooth.library.model.BleGattProfile
import com.dornenex.ppbase.PPScaleDefine
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.GattProfileDispatcher
import com.dornenex.ppbluetoothkit.core.SearchDataValidator
import com.dornenex.ppbluetoothkit.core.UnitCommandFactory
import com.norveto.ppscale.PPBluetoothKit
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.business.state.PPBleWorkState
import com.norveto.ppscale.device.BleGattProfileFliterInterface
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.dornenex.ppbase.PPDeviceModel
import java.util.UUID

class PPBlutoothPeripheralDurianController : PPBlutoothPeripheralBaseController(), BleGattProfileFliterInterface {

    /**
     * Write endpoint set by targetWrite; it stays null until then and is passed as-is to
     * getBleSendManager.
     */
    var service: UUID? = null
    var character: UUID? = null
    var characterDeviceInfoService: UUID? = null
    var characterDeviceInfoCharacters: List<BleGattCharacter>? = null
    /**
     * Passed to the parser with each notification; nothing in this class assigns it.
     */
    var userModel: PPUserModel? = null

    /**
     * Subscribed in targetNotify. Each value is converted to a hex string and parsed on the
     * executor, off the callback thread; nothing runs if executorService is null.
     */
    private val bleNotifyResponse: BleNotifyResponse = object : BleNotifyResponse {
        override fun onNotify(serviceUUID: UUID?, character: UUID?, value: ByteArray?) {
            executorService?.execute {
                val outData = ByteUtil.byteToString(value)
                SearchDataValidator.instanceHolder.get()
                    ?.dataParser?.parse(outData, userModel, deviceModel)
            }
        }

        override fun onResponse(code: Int) {
            Logger.d("bleNotifyResponse code: $code")
        }
    }

    fun syncTime(back: PPBleSendResultCallBack?) {
        val tracker = getBleSendManager(service, character)
        tracker?.syncTime(back)
    }

    /**
     * The command is built from the userModel parameter, which shadows the field of the same name.
     */
    fun syncUnit(userUnit: PPUnitType, userModel: PPUserModel, back: PPBleSendResultCallBack?) {
        Logger.d("$tag syncUnit:$userUnit")
        val commandData = UnitCommandFactory.buildUnitCommand(userModel, userUnit)
        getBleSendManager(service, character).sendBytes(commandData, back)
    }

    fun registDataChangeListener( dataChangeListener: PPDataChangeListener) {
        SearchDataValidator.instanceHolder.get()?.dataParser?.dataChangeListener = dataChangeListener
    }

    /**
     * 发送获取历史数据命令
     * @param historyDataInterface 历史数据接口
     */
    fun getHistoryData(historyDataInterface: PPHistoryDataInterface) {
        deviceModel?.let {
            // Bitmask test: the history bit must be set in the function type. A null deviceModel
            // does nothing.
            if ((it.getDeviceFuncType() and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) {
                SearchDataValidator.instanceHolder.get()?.dataParser?.historyDataInterface = historyDataInterface
                // The interface is installed on the shared parser before F200 is written, so
                // history replies reach the caller; the write itself passes no result callback.
                val historyChannelCMD = "F200"
                val channelBuff = ByteUtil.stringToBytes(historyChannelCMD)
                getBleSendManager(service, character).commandSender.writeBytes(channelBuff,null)
            } else {
                Logger.e("The device does not support history data")
            }
        }
    }

    /**
     * Writes F201 with no function-type check, unlike getHistoryData.
     */
    fun deleteHistoryData( back: PPBleSendResultCallBack?) {
        getBleSendManager(service, character).commandSender.writeBytes(ByteUtil.stringToBytes("F201"), back)
    }

    /**
     * Same bitmask test as getHistoryData, but on the argument; null gives false.
     */
    fun isSupportHistoryData(deviceModel: PPDeviceModel?): Boolean {
        deviceModel?.let {
            return (it.getDeviceFuncType() and PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type) == PPScaleDefine.PPDeviceFuncType.PPDeviceFuncTypeHistory.type
        }
        return false
    }

    override fun targetNotify(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("targetResponse serviceUUID: $serviceUUID uuid: $uuid")
        PPBluetoothKit.bluetoothClient?.notify(deviceModel?.getDeviceMac(), serviceUUID, uuid, bleNotifyResponse)
    }

    /**
     * Stores the endpoint used by every send method, then reports Writable so callers know sending
     * can start.
     */
    override fun targetWrite(serviceUUID: UUID?, uuid: UUID?) {
        Logger.d("targetWrite serviceUUID: $serviceUUID uuid: $uuid")
        service = serviceUUID
        character = uuid
        bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateWritable, deviceModel)
    }

    override fun batteryRead(serviceUUID: UUID?, uuid: UUID?) {

    }

    /**
     * Only stored here; nothing in this class reads these fields.
     */
    override fun targetDeviceInfo(serviceId: UUID?, characters: List<BleGattCharacter>?) {
        characterDeviceInfoService = serviceId
        characterDeviceInfoCharacters = characters

    }

    /**
     * Success dispatches the profile to this controller's filter callbacks; failure only reports
     * ConnectFailed.
     */
    override fun onConnectResponse(code: Int, gattProfile: BleGattProfile?) {
        Logger.e("$tag connect device onResponse code:$code deviceMac${deviceModel?.getDeviceMac()}")
        if (code == BluetoothClient.REQUEST_SUCCESS) {
            GattProfileDispatcher.dispatchProfile(gattProfile, this)
        } else {
            bleStateInterface?.monitorBluetoothWorkState(PPBleWorkState.PPBleWorkStateConnectFailed, deviceModel)
        }
    }
}
