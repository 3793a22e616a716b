package com.dornenex.bluetooth.library.connect.response;

import com.dornenex.bluetooth.library.model.BleGattProfile;

/**
 * 连接结果：code 为 0 时 profile 为发现的服务
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile profile);
}
