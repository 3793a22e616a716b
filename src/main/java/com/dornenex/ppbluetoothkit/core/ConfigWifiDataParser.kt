/*
 * Decodes each notification packet from the scale after converting it to a hex string. It routes
 * the packet by its leading bytes to Wi-Fi configuration, OTA or heart-rate listeners, and passes
 * anything unmatched to SearchDataValidator. SSID, password and server-domain values can span
 * several packets. Partial data is therefore kept in the buffer fields between calls, and packets
 * must reach one instance in arrival order. Most listener calls are posted to the main thread
 * through mainHandler, but monitorConfigFail and heartRateCallback run on the thread that called
 * processReceivedData.
 */
package com.dornenex.ppbluetoothkit.core

import android.os.Handler
import android.os.Looper
import com.dornenex.ppbase.PPDeviceModel
import com.dornenex.ppbase.util.Logger
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiAppleStateMenu
import com.norveto.ppscale.business.ble.configWifi.PPConfigWifiInfoInterface
import com.norveto.ppscale.business.ble.listener.PPDeviceSetInfoInterface
import com.norveto.ppscale.business.ota.OnOTAStateListener
import com.norveto.ppscale.util.ByteUtil

class ConfigWifiDataParser {
    private val mainHandler = Handler(Looper.getMainLooper())
    var configWifiInterface: PPConfigWifiInfoInterface? = null // 配网相关回调
    var otaStateListener: OnOTAStateListener? = null
    var deviceSetInfoInterface: PPDeviceSetInfoInterface? = null
    /**
     * Domain reassembly state: -1 before any domain frame, 0 while continuation packets are being
     * collected, and 1 once the full domain has been reported.
     */
    var wifiFilterState = -1
    /**
     * Time the last F501 frame arrived. Continuation packets are accepted only within 1000 ms of
     * it.
     */
    var filterStartTime = -1L
    var wifiSsidBuffer = ""  //新WiFi配网SSID 合并
    var wifiPasswordBuffer = "" //新WiFi配网 密码合并
    var wifiDomainHex = "" //新WiFi配网 域名合并
    /**
     * Expected total hex length of the domain message, header included: 8 + 2 × the length byte.
     * For example, a length of 0x14 (20) gives 48.
     */
    var wifiDomainHexLen = 0

    var heartRateCallback: ((Int) -> Unit)? = null

    /**
     * A null device model drops the packet before any parsing.
     */
    fun processReceivedData(bytes: ByteArray?, deviceModel: PPDeviceModel?) {
        if (deviceModel == null) return

        val dataHex = ByteUtil.byteToString(bytes)
        // CF and CE frames are excluded from domain reassembly, so they still reach normal
        // dispatch while a domain is being collected.
        val startWithCF = dataHex.substring(0, 2).equals("cf", ignoreCase = true)
        val startWithCE = dataHex.substring(0, 2).equals("ce", ignoreCase = true)
        // 域名数据分包到达时，在1秒内把后续包拼接起来
        if (!startWithCF && !startWithCE && filterStartTime > 0 && System.currentTimeMillis() - filterStartTime < 1000 && wifiFilterState == 0) {
            wifiDomainHex += dataHex
            Logger.d("protocoConfigWifiFilter reciveData:$dataHex wifiDomainHex:$wifiDomainHex")
            // Completion needs an exact length match. If the appended packets overshoot, nothing
            // is reported and the state stays 0 until the 1-second window lapses.
            if (wifiDomainHex.length == wifiDomainHexLen) {
                wifiFilterState = 1
                //返回域名数据
                // 提取有效数据部分，去除前缀数据
                val effectiveData = wifiDomainHex.substring(8)
                val domain = ByteUtil.hexStringToString(effectiveData)
                wifiDomainHex = ""
                mainHandler.post(Runnable {
                    configWifiInterface?.monitorServerDomainSuccess(domain)
                })
            }
            // Every accepted continuation packet returns here, complete or not, so it is never
            // also matched against the prefixes below.
            return
        }
        if (dataHex.startsWith("06")) {//SN号
            val sn: String = ByteUtil.hexStringToString(dataHex.substring(2))
            mainHandler.post(Runnable {
                configWifiInterface?.monitorSNData(sn, deviceModel)
            })
        } else if (dataHex.startsWith("0A")) {//WIFI名城
            // Packet layout: byte 1 is this packet's index and byte 2 is the total field. Byte 3
            // is skipped, and the last byte is left out of the SSID text.
            val wifiSSIDHex = dataHex.substring(8, dataHex.length - 2)
            val currentHex = dataHex.substring(2, 4)
            val totalHex = dataHex.substring(4, 6)
            val countValue = ByteUtil.hexToTen(totalHex)
            val currentIdx = ByteUtil.hexToTen(currentHex)

            // The buffer is cleared when the total field is 0 or once a full SSID is read; otherwise chunks are appended.
            if (countValue + 1 <= 1) {
                wifiSsidBuffer = ""
            }
            if (wifiSSIDHex.isNotEmpty()) {
                wifiSsidBuffer += ByteUtil.hexStringToString(wifiSSIDHex)
            }
            // The final packet carries index total + 1. With total 0, index 1 completes at once;
            // with total 2, chunks are appended until index 3 arrives. The buffer is cleared only
            // on completion or when total is 0.
            if (currentIdx == countValue + 1) {
                // 收到完整ssid
                val ssid = wifiSsidBuffer
                wifiSsidBuffer = ""
                if (null != configWifiInterface) {
                    // The lambda reports the SSID as it stood when the last packet arrived.
                    mainHandler.post(Runnable {
                        configWifiInterface?.monitorWifiSSIDNameData(
                            ssid,
                            deviceModel
                        )
                    })
                }
            }
        } else if (dataHex.startsWith("0B")) {//WIFI密码
            // Same layout and completion rule as the SSID packet above.
            val wifiPasswordHex = dataHex.substring(8, dataHex.length - 2)
            val currentHex = dataHex.substring(2, 4)
            val totalHex = dataHex.substring(4, 6)
            val countValue = ByteUtil.hexToTen(totalHex)
            val currentIdx = ByteUtil.hexToTen(currentHex)
            if (countValue + 1 <= 1) {
                wifiPasswordBuffer = ""
            }

            wifiPasswordBuffer += ByteUtil.hexStringToString(wifiPasswordHex)
            if (currentIdx == countValue + 1) {
                val password = wifiPasswordBuffer
                wifiPasswordBuffer = ""
                if (null != configWifiInterface) {
                    mainHandler.post(Runnable {
                        configWifiInterface?.monitorWifiPasswordNameData(
                            password,
                            deviceModel
                        )
                    })
                }
            }
        } else if (dataHex.startsWith("0C")) {//配网错误状态
            // 获取最后两位字符用于解析错误码
            val errorCodeHex = dataHex.substring(dataHex.length - 2)
            val errorCode = ByteUtil.hexToTen(errorCodeHex)

            // 检查 Interface 是否存在
            if (null != configWifiInterface) {
                // 错误码大于等于10时减去10后再映射
                val wifiAppleStateMenu = when (if (errorCode >= 10) errorCode - 10 else errorCode) {
                    // For example, code 0x0F (15) becomes 5 and maps to ROUTER_FAIL. Values 0 and
                    // 2, and 7 or above after the adjustment, fall through to OTHER_FAIL.
                    1 -> PPConfigWifiAppleStateMenu.CONFIG_STATE_LOW_BATTERY_LEVEL
                    3 -> PPConfigWifiAppleStateMenu.CONFIG_STATE_REGIST_FAIL
                    4 -> PPConfigWifiAppleStateMenu.CONFIG_STATE_GET_CONFIG_FAIL
                    5 -> PPConfigWifiAppleStateMenu.CONFIG_STATE_ROUTER_FAIL
                    6 -> PPConfigWifiAppleStateMenu.CONFIG_STATE_PASSWORD_ERR
                    else -> PPConfigWifiAppleStateMenu.CONFIG_STATE_OTHER_FAIL
                }
                // Unlike most callbacks here, this one runs on the calling thread instead of being
                // posted to the main looper.
                configWifiInterface?.monitorConfigFail(wifiAppleStateMenu)
            }
        } else if (dataHex.startsWith("F501")) {//返回域名
            // A frame of three bytes or fewer carries no domain and is reported as an empty domain.
            if (dataHex.length > 6) {
                // Byte 2 is the domain length in bytes. This frame starts reassembly and opens the
                // 1-second window, but completion is checked only when a later continuation packet
                // arrives.
                val domainLen = dataHex.substring(4, 6)
                val domainValue = ByteUtil.hexToTen(domainLen)
                wifiDomainHexLen = 8 + domainValue * 2
                wifiDomainHex = dataHex
                filterStartTime = System.currentTimeMillis()
                wifiFilterState = 0
                Logger.d("protocoConfigWifiFilter wifiDomainHex:" + wifiDomainHex + " wifiDomainHexLen:" + wifiDomainHexLen)
            } else {
                mainHandler.post(Runnable {
                    configWifiInterface?.monitorServerDomainSuccess("")
                })
            }
        } else if (dataHex.startsWith("F700")) {//服务器ip配置成功
            mainHandler.post { configWifiInterface?.monitorConfigServerIpSuccess() }
        } else if (dataHex.startsWith("F800")) {//服务器ip配置失败
            mainHandler.post { configWifiInterface?.monitorConfigServerIpFail() }
        } else if (dataHex.startsWith("F900") || dataHex.startsWith("F901")) {//配网成功
            mainHandler.post { configWifiInterface?.monitorConfigWifiSuccess() }
        } else if (dataHex.startsWith("EF00")) {//开始OTA升级
            mainHandler.post { otaStateListener?.otaStart() }
        } else if (dataHex.startsWith("EF01")) {//OTA升级进度
            mainHandler.post { }
        } else if (dataHex.startsWith("EF02")) {//ota升级成功
            mainHandler.post { otaStateListener?.otaSuccess() }
        } else if (dataHex.startsWith("EF03")) {//ota升级失败
            mainHandler.post { otaStateListener?.otaFail() }
        } else if (dataHex.startsWith("FDA0")) {//心率
            Logger.i("心率状态指令：$dataHex")
            // 解析心率状态数据
            if (dataHex.length >= 11) {  // 确保数据完整性
                // Reports 1 when the byte at hex chars 6–8 is non-zero and 0 otherwise, invoking
                // the callback directly on the calling thread.
                heartRateCallback?.invoke(if (!dataHex.substring(6, 8).equals("00")) 1 else 0)
            }
        } else {
            // Any packet that matches none of the prefixes is handed to the shared
            // SearchDataValidator.
            val regexUtils: SearchDataValidator =
                SearchDataValidator.holder.get()
            regexUtils.dispatchFinalData(dataHex, deviceModel)
        }
    }

    companion object {
        @Volatile
        var instance: ConfigWifiDataParser? = null
    }
}
