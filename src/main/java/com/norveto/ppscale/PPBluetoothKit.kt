/*
 * Holds process-wide SDK state: one lazily created BluetoothClient and the device configuration
 * table that getDeviceConfigVo searches by device type id. initSdk first creates the client, then
 * picks a source from configPath: a ".config" file from assets decoded with the app key and
 * secret, a ".json" file read as plain text, or any other string treated as the JSON itself.
 * setNetConfig and setDeviceConfigJsonStr feed network-supplied content into the same path. Every
 * source ends in parseConfigDeviceListJson, which deserializes with Gson and hands the list to
 * setConfigDeviceList, the only method here that replaces deviceConfigVos.
 */
package com.norveto.ppscale

import android.content.Context

import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.utils.BluetoothLog
import com.dornenex.bluetooth.library.utils.BluetoothUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.ReadJsonUtils
import com.dornenex.ppbase.vo.DeviceConfigVo
import com.dornenex.ppbluetoothkit.core.ConfigHelper

import java.lang.reflect.Type

/**
 * 蓝牙秤 SDK 入口 class，用于初始化秤设备配置表，以及设置是否打印日志
 *
 */
object PPBluetoothKit {

    /**
     *  打印 log 的 tag
     */
    val TAG = "PPBluetoothKit"

    /**
     * 该 sdk 的 id
     */
    val sdkCode = 2

    /**
     * 秤设备类型表
     */
    var deviceConfigVos: List<DeviceConfigVo>? = null
    /**
     * Created only once, by init, and reused afterwards; stays null until init, initSdk,
     * setDeviceConfigJsonStr or setNetConfig has run.
     */
    var bluetoothClient: BluetoothClient? = null


    /**
     * 通过 Config 配置文件来初始化
     */
    fun initSdkFromConfigFile(context: Context, appKey: String, secretKey: String, configPath: String) {
        Logger.d("$TAG initSdk appKey: $appKey secretKey: *** configPath: $configPath")
        // The demo-package check comes first, so demo apps get the default config whatever key
        // they pass; the sample-key rejection below applies only in the last branch.
        if (context.packageName.startsWith("com.dornenex.demo")) {
            Logger.d("$TAG apply default connfiguration")
            val configFileContent = ConfigHelper.loadDefaultConfig(context, appKey, secretKey)
            parseConfigDeviceListJson(configFileContent)
        } else if (configPath.contains("torre") && context.packageName.startsWith("com.dornenex.")) {
            // This branch only logs; deviceConfigVos is left as it was.
            Logger.d("$TAG apply torre connfiguration")
        } else {
            // 拒绝使用示例 AppKey
            if (appKey == "YOUR_DEMO_APP_KEY") {
                Logger.e("$TAG initSdk Error Please replace with your own AppKey, AppSecret, and config files ")
                // Thrown rather than returned, so the caller of initSdk sees the failure; the
                // table stays unchanged.
                throw IllegalAccessException("$TAG initSdk Error Please replace with your own AppKey, AppSecret, and config files ")
            }
            val configFileContent = ReadJsonUtils.readLanguageJsonFromAssets(context, configPath)
            // The assets file is encrypted text; decoding needs the same appKey and secretKey pair
            // before it can be parsed as JSON.
            val config = ConfigHelper.decodeConfig(appKey, secretKey, configFileContent)
            parseConfigDeviceListJson(config)
        }
    }

    /**
     * 解析传入的 Json，并初始化为 DeviceConfigVo 列表
     */
    private fun parseConfigDeviceListJson(json: String?) {
        // Null or empty input returns early and keeps any previously loaded table.
        if (json.isNullOrEmpty()) {
            return
        }
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds DeviceConfigVo
        // elements instead of generic maps.
        val typeToken: Type = object : TypeToken<List<DeviceConfigVo>>() {}.type
        // Gson can yield null, for example for the text "null"; setConfigDeviceList then logs an
        // error and keeps the old table.
        val deviceConfigVoList: List<DeviceConfigVo>? = Gson().fromJson<List<DeviceConfigVo>>(json, typeToken)
        Logger.d("$TAG ----- initSdk device size ${deviceConfigVoList?.size}")
        setConfigDeviceList(deviceConfigVoList)
    }

    /**
     * Splits long text so each log line stays bounded. Example: 7000 characters print as [0,3000),
     * [3000,6000) and [6000,7000); chunkIndex ends at 4, so the summary reports 3 segments.
     */
    private fun logNetConfigJson(json: String) {
        val chunkSize = 3000 // 每段打印的字符数
        val totalLength = json.length
        val logTag = "$TAG setNetConfig json"

        if (totalLength <= chunkSize) {
            // 如果总长度小于等于最大长度，直接打印
            Logger.d("$logTag: $json")
        } else {
            // 如果总长度大于最大长度，分段打印
            Logger.d("$logTag: JSON内容较长，分段显示 (总长度: $totalLength)")
            var start = 0
            var chunkIndex = 1

            while (start < totalLength) {
                val end = Math.min(start + chunkSize, totalLength)
                val chunk = json.substring(start, end)
                Logger.d("$logTag 第${chunkIndex}段: $chunk")
                start = end
                chunkIndex++
            }
            Logger.d("$logTag: JSON内容打印完成，共${chunkIndex - 1}段")
        }
    }

    /**
     * 通过 Json 文件来初始化
     */
    private fun initSdkFromJsonFile(context: Context, appKey: String, secretKey: String, configPath: String) {
        Logger.d("$TAG initSdk appKey:$appKey secretKey:*** configPath:$configPath")
        val configFileContent = ReadJsonUtils.readLanguageJsonFromAssets(context, configPath)
        parseConfigDeviceListJson(configFileContent)
    }

    /**
     * 初始化 SDK
     *
     * @param configPath [String] assets 目录下的配置文件路径（.config 或 .json），否则按 Json 内容解析
     */
    fun initSdk(context: Context, appKey: String, secretKey: String, configPath: String) {
        // init runs before the empty-path check, so the client exists even when the config is
        // rejected.
        init(context)
        if (configPath.isEmpty()) {
            Logger.e("$TAG initSdk Error configPath is empty")
            return
        }
        if (configPath.endsWith(".config")) {
            PPBluetoothKit.initSdkFromConfigFile(context, appKey, secretKey, configPath)
        } else if (configPath.endsWith(".json")) {
            PPBluetoothKit.initSdkFromJsonFile(context, appKey, secretKey, configPath)
        } else {
            // Without a recognised suffix, configPath is parsed directly as the JSON content.
            PPBluetoothKit.parseConfigDeviceListJson(configPath)
        }
    }

    /**
     * 蓝牙是否已经打开
     */
    fun isBluetoothOpened(): Boolean {
        return BluetoothUtils.isBluetoothEnabled()
    }

    fun init(context: Context) {
        if (bluetoothClient == null) {
            Logger.d("$TAG initSdk")
            bluetoothClient = BluetoothClient(context)
        }
    }

    /**
     * 获取指定 deviceType 的 DeviceConfigVo
     */
    fun getDeviceConfigVo(deviceType: Int): DeviceConfigVo? {
        // Returns the first entry whose id matches; null if no table is loaded or nothing matches.
        return deviceConfigVos?.find {
            it.id == deviceType
        }
    }

    fun openBluetooth(): Boolean {
        return BluetoothUtils.openBluetooth()
    }

    /**
     * 设置 sdk 打印秤设备解析日志
     *
     * @param isDebug Boolean true 打印秤设备解析日志 false 不打印
     */
    fun setDebug(isDebug: Boolean) {
        Logger.e("SDK debug:$isDebug")
        Logger.enabled = isDebug
        // Logger.enabled covers SDK logs; the Bluetooth library keeps its own flag, so both are
        // set.
        BluetoothLog.setDebug(isDebug)
    }

    /**
     * 设置联网获取到 Json 字符串
     */
    fun setDeviceConfigJsonStr(context: Context, jsonStr: String) {
        Logger.d("$TAG setDeviceConfigJsonStr")
        init(context)
        parseConfigDeviceListJson(jsonStr)
    }

    /**
     * 设置网络获取的配置文件内容
     */
    fun setNetConfig(context: Context, appKey: String, secretKey: String, encryptStr: String) {
        init(context)
        Logger.d("$TAG setNetConfig appKey: $appKey secretKey: ***")
        val json = ConfigHelper.decodeConfig(appKey, secretKey, encryptStr)
        logNetConfigJson(json)
        parseConfigDeviceListJson(json)
    }

    /**
     * 设置 SDK 解析秤设备的配置表
     */
    fun setConfigDeviceList(list: List<DeviceConfigVo>?) {
        // A null or empty list never overwrites the table; a non-empty list replaces it whole.
        if (list.isNullOrEmpty()) {
            Logger.e("$TAG setConfigDeviceList Error deviceConfigVos is empty")
        } else {
            deviceConfigVos = list
        }
        list?.forEach {
            Logger.i("$TAG : $it")
        }
    }


}
