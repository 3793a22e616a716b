/*
 * Holds the product ID, device ID and device secret returned by the IoT service. toString passes
 * the device ID through LogMask.tail and the secret through LogMask.present instead of printing
 * them raw, and prints productId directly.
 */
package com.norvefen.cgm.data.model.remote.response.iot;

import com.norvefen.base.util.LogMask;

import java.io.Serializable;

public class GetDeviceSecret implements Serializable {
    /**
     * 产品ID
     */
    public String productId;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * 设备密钥
     */
    public String deviceSecret;

    @Override
    public String toString() {
        return "GetDeviceSecret{" +
                "deviceId=" + LogMask.tail(deviceId) +
                ", deviceSecret=" + LogMask.present(deviceSecret) +
                ", productId='" + productId + '\'' +
                '}';
    }
}
