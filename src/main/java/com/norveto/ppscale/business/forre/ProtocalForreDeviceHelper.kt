/*
 * Parses Forre scale replies on top of the Torre protocol handler. History payloads are split into
 * a member id and fixed-width hex records. F1 replies with type 39 or 45 are decoded into an RGB
 * status or into mode and vital values, and every other type goes to the Torre parser. Results
 * leave through the inherited historyItem and modeChangeInterface. One lazily created instance is
 * shared through the companion object.
 */
package com.norveto.ppscale.business.forre

import android.text.TextUtils
import com.dornenex.ppbase.PPScaleHelper
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbluetoothkit.core.HexSliceUtils
import com.dornenex.ppbluetoothkit.core.ReceiveDataSlicer
import com.norveto.ppscale.business.ble.listener.PPBleSendResultCallBack
import com.norveto.ppscale.business.torre.ProtocalTorreDeviceHelper
import com.norveto.ppscale.business.torre.TorreHelper
import com.norveto.ppscale.util.ByteUtil

/**
 * Forre 协议处理类
 */
class ProtocalForreDeviceHelper : ProtocalTorreDeviceHelper() {
    /**
     * Prefix for every log line of this class; the trailing space separates it from the message.
     */
    var TAG :String = "Forre "

    /**
     * historyData is a hex string with a member id header followed by fixed-width records, and
     * each record is passed with the decoded member id to historyItem; the record width depends on
     * whether the device's calculate type passes isCalcute8.
     */
    override fun onUserHistorySync(historyData: String) {
        if (!TextUtils.isEmpty(historyData)) {
            if (PPScaleHelper.isCalcute8(deviceModel?.deviceCalcuteType?.type)){
                Logger.d("${TAG} syncHistory item historyData = $historyData", )
                val forreHistoryHeadStart= TorreHelper.userIdMormalLen * 2
                val remainLen: Int = historyData.length - forreHistoryHeadStart
                val memberIdHex: String = historyData.substring(0, forreHistoryHeadStart)
                Logger.d("${TAG} syncHistory item memberIdHex = $memberIdHex", )
                // The header spans userIdMormalLen*2 hex chars, two per byte, and ByteUtil turns
                // it into the member id string passed with every record.
                val memberId: String = ByteUtil.hexStringToString(memberIdHex)
                Logger.d("${TAG} syncHistory item memberId = $memberId", )

                val itemLen = 96 // 每个item的长度
                // Chars left after the last whole record are dropped; for example, 200 remaining
                // chars with 96-char records give itemCount 2, and the last 8 chars are skipped.
                val itemCount = remainLen / itemLen
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        val historyItem = historyData.substring(
                            forreHistoryHeadStart + i * itemLen,
                            forreHistoryHeadStart + (i + 1) * itemLen
                        )
                        historyItem(memberId, historyItem)
                    }
                }
            }else{
                Logger.d("${TAG} syncHistory item historyData = $historyData", )
                val forreHistoryHeadStart= TorreHelper.userIdMormalLen * 2
                val remainLen: Int = historyData.length - forreHistoryHeadStart
                val memberIdHex: String = historyData.substring(0, forreHistoryHeadStart)
                Logger.d("${TAG} syncHistory item memberIdHex = $memberIdHex", )
                val memberId: String = ByteUtil.hexStringToString(memberIdHex)
                Logger.d("${TAG} syncHistory item memberId = $memberId", )

                // Same header handling as the isCalcute8 branch; only the record width of 40 chars
                // differs.
                val itemLen = 40 // 每个item的长度
                val itemCount = remainLen / itemLen
                if (itemCount > 0) {
                    for (i in 0 until itemCount) {
                        val historyItem = historyData.substring(
                            forreHistoryHeadStart + i * itemLen,
                            forreHistoryHeadStart + (i + 1) * itemLen
                        )
                        historyItem(memberId, historyItem)
                    }
                }
            }
        } else {
            Logger.e("${TAG} syncHistory item historyData is null", )
        }
    }

    /**
     * Only logs: no command is sent and back is never called.
     */
    fun startMeasure(back: PPBleSendResultCallBack?) {
        Logger.e("${TAG} startMeasure 启动测量", )
    }


    /**
     * Dispatches on the type code in hex chars 0–2 of the reply; the offsets used below are char
     * positions in that hex string.
     */
    override fun protocoDataF1(reciveData: String) {
        val type = ReceiveDataSlicer.slice(reciveData, "reciveData", 0, 2, "substring(...)")
        when (type) {
            "39" ->{
                // Chars 4–6 hold the status: 00 reports 0 (set ok), 01 reports 1 (set failed), and
                // any other value is logged as a successful read and also reports 0.
                val state = reciveData.substring(4, 6)
                var rgbStatus:Int = 0
                when (state){
                    "00" -> {
                        Logger.d("${TAG} rgbBack 设置RGB显示模式：设置成功", )
                        rgbStatus = 0
                    }
                    "01" -> {
                        Logger.d("${TAG} rgbBack 设置RGB显示模式：设置失败", )
                        rgbStatus = 1
                    }
                    else -> {
                        Logger.d("${TAG} rgbBack 设置RGB显示模式：获取成功", )
                        rgbStatus = 0
                    }
                }
                modeChangeInterface?.setRGBCallBack(rgbStatus)
            }
            "45" ->{
                // mode and fun_mode are parsed from chars 4–6 and 6–8, while heart rate, blood
                // oxygen and temperature are passed on unconverted as raw 6-char hex slices taken
                // from chars 8–26.
                val mode = HexSliceUtils.parseHexSlice(reciveData, 4, 6, "substring(...)")
                val fun_mode = HexSliceUtils.parseHexSlice(reciveData, 6, 8, "substring(...)")
                val heart_rate = reciveData.substring(8, 14)
                val blood_oxygen = reciveData.substring(14, 20)
                val Temperature = reciveData.substring(20, 26)
                modeChangeInterface?.getRGBModeCallBack(mode,fun_mode,heart_rate,blood_oxygen,Temperature)
            }
            else -> {
                // Other types fall back to the Torre parser, so replies shared with Torre devices
                // are still handled.
                super.protocoDataF1(reciveData)
            }
        }


    }

    /**
     * The as? cast yields null rather than throwing when getInstanceForre returns something other
     * than a ForreDelegate.
     */
    override fun getDelegate(): ForreDelegate? {
        return ForreDelegate.getInstanceForre() as? ForreDelegate
    }

    companion object {
        /**
         * by lazy builds the helper once on first use and is synchronized by default, so every
         * caller shares the same listeners and state.
         */
        private val instanceLazy by lazy { ProtocalForreDeviceHelper() }

        fun obtainInstance(): ProtocalForreDeviceHelper {
            return instanceLazy
        }

        /**
         * Returns the same instance as obtainInstance.
         */
        fun getInstance(): ProtocalForreDeviceHelper {
            return obtainInstance()
        }
    }
}
