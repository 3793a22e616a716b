/*
 * Returns the shared parser, creating and storing one on first use.
 */
package com.dornenex.ppbluetoothkit.core

/**
 * 共用的配网数据解析器
 */
object ConfigWifiParserProvider {

    fun getParser(): ConfigWifiDataParser? {
        return ConfigWifiDataParser.instance ?: ConfigWifiDataParser().also { ConfigWifiDataParser.instance = it }
    }
}
