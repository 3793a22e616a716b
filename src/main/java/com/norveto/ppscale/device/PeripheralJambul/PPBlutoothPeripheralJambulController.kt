/*
 * Handles a scale that works only through advertising packets: scan data is sliced and handed to
 * the validator held in SearchDataValidator.HOLDER, and user settings are packed into a hex
 * payload and broadcast through the base class's send manager. Parsing and listener registration
 * both need that holder to be populated. Stopping the search also ends the broadcast.
 */
package com.norveto.ppscale.device.PeripheralJambul

import com.dornenex.bluetooth.library.utils.ByteUtils
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUnitType
import com.dornenex.ppbase.vo.PPUserGender
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppbluetoothkit.core.SearchDataValidator
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.device.PPBlutoothPeripheralBaseController
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.UnitUtil

class PPBlutoothPeripheralJambulController: PPBlutoothPeripheralBaseController() {

    override fun onSearchResponse(data: String?) {
        val controller = this
        // Parsing runs on the executor, and the response is dropped without a log when
        // executorService, data or deviceModel is null.
        executorService?.execute      {
            data?.let {
                controller.deviceModel?.apply {
                    // data carries two characters per byte, so advLength bytes need at least
                    // advLength * 2 characters.
                    if (data.length >= advLength * 2 ) {
                        // The MAC start index is read again from the current device model, defaulting to 7
                        val startRange = (controller.deviceModel?.macAddressStart ?: 7) + 1
                        val start = startRange * 2
                        // The slice is 22 characters (11 bytes) and begins one byte after the MAC
                        // start, so the default 7 gives characters 16 to 38.
                        val end = (startRange * 2) + 22
                        if (end <= data.length) {
                            val measureData = data.substring(start, end)
                            // 1.验证搜索数据的真实性
                            if (SearchDataValidator.HOLDER.get() != null && SearchDataValidator.isValidSearchData(measureData)) {
                                SearchDataValidator.HOLDER.get()?.dispatchSearchData(measureData, controller.deviceModel!!)
                            } else {
                                Logger.e("onSearchResponse sign is error data:$data")
                            }
                        }else{
                            Logger.e("${controller.tag} onSearchResponse len error data:$data startPosition:$start")
                        }
                    } else {
                        Logger.e("${controller.tag} onSearchResponse len error data:$data advLength:${advLength}")
                    }
                }
            }
        }
    }

    fun registDataChangeListener(listener: PPDataChangeListener) {
        SearchDataValidator.HOLDER.get()?.run { this.dataParser.dataChangeListener = listener }
    }

    fun startBroadCast(unit: PPUnitType, ppUserModel: PPUserModel, deviceModel: PPDeviceModel?) {
        var sendMessage = ""
        if (deviceModel != null) {
            val sb = StringBuilder()
            var str = ""
            val deviceMac = deviceModel.deviceMac.split(":").toTypedArray()
            // Only the last four MAC octets are sent, and a MAC with fewer than six
            // colon-separated parts throws here.
            str += deviceMac[2] + deviceMac[3] + deviceMac[4] + deviceMac[5]
            str += "37"

            val unitInt: Int = UnitUtil.getUnitInt(unit, deviceModel.deviceName)

            str += ByteUtil.decimal2Hex(unitInt)
            // The unit code is written twice, then the XOR of every byte so far is appended as a
            // check byte, which leaves the user fields outside the check.
            str += ByteUtil.decimal2Hex(unitInt)

            val validByte = ByteUtils.stringToBytes(str)
            val sendValisStr: String = ByteUtil.byteToString(byteArrayOf(ByteUtil.getXorValue(validByte)))
            Logger.d("sendAdvertisingData data: $str$sendValisStr")
            str += sendValisStr
            sb.append(str)
            // 体重 kg
            val weightKg = ppUserModel.weightKg
            // Adding 0.005 before scaling to hundredths and truncating rounds to the nearest 0.01
            // kg: 65.4 kg gives 6540.5, then 6540, hex 198C, padded to four digits.
            val scaleWeightKg = (weightKg + 0.005) * 100

            var  weightstr =
                ByteUtil.autoLeftPadZero(ByteUtil.decimal2Hex(scaleWeightKg.toInt()), 4)
            weightstr = ByteUtil.hexToLittleEndianMode(weightstr)

            var userSetting = if (ppUserModel.isAthleteMode)  "02" else "00"
            // Every gender except female sends 01.
            userSetting +=  if (ppUserModel.sex != PPUserGender.PPUserGenderFemale)  "01" else   "00"
            userSetting += ByteUtil.decimal2Hex(ppUserModel.age)
            userSetting += ByteUtil.decimal2Hex(ppUserModel.userHeight)
            sb.append(userSetting); sb.append(weightstr)
            sendMessage = sb.toString()
            Logger.d("sendAdvertisingData : $sendMessage")
        }
        // With no deviceModel the message stays empty and is still passed to startAdvertising.
        getBleSendManager(null,  null).startAdvertising(ByteUtils.stringToBytes(sendMessage))
    }

    fun stopAdvertising(){
        getBleSendManager(null,  null).stopAdvertising()
    }

    override fun stopSeach() {
        super.stopSeach()
        stopAdvertising()
    }
}
