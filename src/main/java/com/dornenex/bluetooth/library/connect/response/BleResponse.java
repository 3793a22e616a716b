package com.dornenex.bluetooth.library.connect.response;

/**
 * 蓝牙请求结果，code 为 0 表示成功
 */
public interface BleResponse {
    void onResponse(int code);
}
