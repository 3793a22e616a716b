/*
 * Decodes hex-string frames from a scale into PPBodyBaseModel objects and posts them to tasks on
 * the main thread. F2 frames become history records with a formatted time, CF frames carry locked
 * results, and CE frames carry in-progress readings. parse picks the branch from the first byte,
 * and bodyModel reads weight, impedance and heart rate at fixed offsets. The posted tasks receive
 * this parser, so they can reach the listener fields and the lock state that setBodyData updates.
 */
package com.dornenex.ppbluetoothkit.core

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.dornenex.ppbase.PPBodyBaseModel
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.vo.PPUserModel
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener
import com.norveto.ppscale.business.ble.listener.PPDeviceInfoInterface
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface
import com.norveto.ppscale.util.ByteUtil
import com.norveto.ppscale.util.DateUtil

/**
 * 广播秤/V4 秤的数据帧(11 字节)：CE 过程数据、CF 锁定数据，体重 2 字节小端(0.01kg)，阻抗 3 字节小端，
 * 心率 1 字节，末字节为异或校验(见 SearchDataValidator)。历史帧以 F2 开头：时间 4 字节小端秒数后接同样的体重与阻抗。
 * 回调在主线程执行。
 */
class DataParser {

    val logTag = "DataParser"
    val gson = Gson()
    /**
     * Posted tasks run in order on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    var dataChangeListener: PPDataChangeListener? = null
    var historyDataInterface: PPHistoryDataInterface? = null
    var deviceInfoInterface: PPDeviceInfoInterface? = null
    /**
     * Read-only alias of historyDataInterface.
     */
    val historyInterface: PPHistoryDataInterface?
        get() = historyDataInterface

    /**
     * 最近一次锁定的体重(kg)与阻抗，用于过滤与锁定数据重复的历史
     */
    var weightKg = 0f
    var impedance = 0L
    /**
     * The lock before the latest one; only setBodyData updates this and lastImpedance.
     */
    var lastWeightKg = 0f
    var lastImpedance = 0L

    /**
     * parseSearchData and parseFinalData behave the same: no user, and always a device model.
     */
    fun parseSearchData(value: String, deviceModel: PPDeviceModel) {
        parse(value, null, deviceModel)
    }

    fun parseFinalData(value: String, deviceModel: PPDeviceModel) {
        parse(value, null, deviceModel)
    }

    fun parse(value: String, userModel: PPUserModel?, deviceModel: PPDeviceModel?) {
        // Fourteen hex characters cover the head, 2 weight bytes, 3 impedance bytes and 1
        // heart-rate byte; shorter input is dropped, and the checksum byte is not read here.
        if (value.length < 14) {
            return
        }
        // Uppercased, so lowercase heads such as "cf" still match.
        val head = value.substring(0, 2).uppercase()
        // History needs 22 characters: the head, 4 time bytes, then weight, impedance and heart
        // rate.
        if (head == "F2" && value.length >= 22) {
            // The reordered time bytes are read as seconds and multiplied by 1000 to get
            // milliseconds for formatting.
            val clock = DateUtil.formatDatetime(ByteUtil.hexToTenL(ByteUtil.hexToLittleEndianMode(value.substring(2, 10))) * 1000)
            // bodyModel skips its first two characters, so starting at index 8 (the last time
            // byte) makes weight begin at index 10 of the frame.
            val model = bodyModel(value.substring(8), userModel, deviceModel)
            handler.post(HistoryDataTask(this, clock, model))
            return
        }
        // Frames with any other head are dropped without notice.
        if (head != "CE" && head != "CF") {
            return
        }
        val model = bodyModel(value, userModel, deviceModel)
        if (head == "CF") {
            handler.post(LockDataNotifier(this, model))
        } else if (deviceModel != null) {
            handler.post(ProcessDataNotifier(this, model, deviceModel))
        }
    }

    private fun bodyModel(value: String, userModel: PPUserModel?, deviceModel: PPDeviceModel?): PPBodyBaseModel {
        val model = PPBodyBaseModel()
        model.deviceModel = deviceModel
        model.userModel = userModel
        // Example: "D007" is reordered to "07D0", which is 2000, meaning 20.00 kg in 0.01 kg
        // units.
        model.weight = ByteUtil.hexToTen(ByteUtil.hexToLittleEndianMode(value.substring(2, 6)))
        model.impedance = ByteUtil.hexToTenL(ByteUtil.hexToLittleEndianMode(value.substring(6, 12)))
        // A single byte, so it needs no reordering.
        model.heartRate = ByteUtil.hexToTen(value.substring(12, 14))
        return model
    }

    /**
     * 记下锁定的数据
     */
    fun setBodyData(model: PPBodyBaseModel) {
        // The previous lock is shifted into the last* fields before being overwritten; reversing
        // the order would make both pairs equal.
        lastWeightKg = weightKg
        lastImpedance = impedance
        weightKg = model.ppWeightKg
        impedance = model.impedance
        Logger.d("$logTag lock weight:$weightKg impedance:$impedance")
    }

    companion object {
        /**
         * 早于此时间(2020-01-01)的历史视为秤未对时
         */
        const val ABNORMAL_HISTORY_INTERVAL_TIME = 1577836800000L
        /**
         * Same value as HistoryConstants.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE, exposed here.
         */
        const val ABNORMAL_HISTORY_INTERVAL_TIME_TORRE = HistoryConstants.ABNORMAL_HISTORY_INTERVAL_TIME_TORRE
    }
}
