package com.norveto.ppscale.business.ble.listener;

/**
 * 设备日志
 */
public interface PPDeviceLogInterface {
}
