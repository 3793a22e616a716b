/*
 * Registered per service and characteristic; onNotify is posted to the main thread for each
 * change.
 */
package com.dornenex.bluetooth.library.connect.response;

import java.util.UUID;

/**
 * onResponse 报告开启通知的结果，onNotify 收到设备推送的数据
 */
public interface BleNotifyResponse extends BleResponse {
    void onNotify(UUID service, UUID character, byte[] value);
}
