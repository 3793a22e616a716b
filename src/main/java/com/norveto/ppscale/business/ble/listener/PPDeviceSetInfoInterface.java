package com.norveto.ppscale.business.ble.listener;

/**
 * 设备设置结果
 */
public interface PPDeviceSetInfoInterface {
}
