/*
 * Lists the possible results of a Wi-Fi network configuration attempt: one success state, and
 * failure states that each name a distinct cause, with a general fallback.
 */
package com.norveto.ppscale.business.ble.configWifi;

public enum PPConfigWifiAppleStateMenu {
    CONFIG_STATE_SUCCESS,                // 配网成功
    CONFIG_STATE_LOW_BATTERY_LEVEL,        // 电量低导致的失败
    CONFIG_STATE_REGIST_FAIL,            // 注册失败
    CONFIG_STATE_GET_CONFIG_FAIL,        // 获取配置失败
    CONFIG_STATE_ROUTER_FAIL,            // 连接路由器失败
    CONFIG_STATE_PASSWORD_ERR,            // 密码错误
    CONFIG_STATE_OTHER_FAIL,            // 其他失败
}
