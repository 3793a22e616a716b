package com.norvefen.cgm.ble.scale.callback.base;

/**
 * 蓝牙体重秤业务回调
 */
public interface ScaleCallback {
}
