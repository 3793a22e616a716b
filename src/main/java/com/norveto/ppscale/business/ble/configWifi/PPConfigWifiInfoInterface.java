/*
 * Callbacks for WiFi provisioning on a scale: one success and one failure event for the
 * configuration, success and failure events for server settings, and events that hand back the SN,
 * SSID, password and domain read from the device, most with the device model they came from.
 */
package com.norveto.ppscale.business.ble.configWifi;

import com.dornenex.ppbase.PPDeviceModel;

/**
 * 配网结果与设备中读出的 WiFi、SN、服务器信息
 */
public interface PPConfigWifiInfoInterface {
    void monitorConfigWifiSuccess();

    void monitorConfigFail(PPConfigWifiAppleStateMenu stateMenu);

    void monitorConfigSn(String sn, PPDeviceModel deviceModel);

    void monitorConfigSsid(String ssid, PPDeviceModel deviceModel);

    void monitorConfigPassword(String password, PPDeviceModel deviceModel);

    void monitorModifyServerIpSuccess();

    void monitorConfigServerIpSuccess();

    void monitorConfigServerIpFail();

    void getDeviceDomainSuccess(String domain);

    void monitorServerDomainSuccess(String domain);

    void monitorSNData(String sn, PPDeviceModel deviceModel);

    void monitorWifiSSIDNameData(String ssid, PPDeviceModel deviceModel);

    void monitorWifiPasswordNameData(String password, PPDeviceModel deviceModel);
}
