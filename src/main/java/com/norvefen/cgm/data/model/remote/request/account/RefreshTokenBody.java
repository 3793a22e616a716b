/*
 * Body for renewing the session. It holds a fixed Phone device type, the device id and the refresh
 * token, each serialized under its JSONField name.
 */
package com.norvefen.cgm.data.model.remote.request.account;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.LogMask;

public class RefreshTokenBody {

    @JSONField(name = "AppDeviceType")
    public String appDeviceType;
    @JSONField(name = "DeviceID")
    public String deviceId;
    @JSONField(name = "RefreshToken")
    public String refreshToken;

    public RefreshTokenBody(String deviceId, String refreshToken) {
        this.appDeviceType = "Phone";
        this.deviceId = deviceId;
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Passes deviceId and refreshToken through the LogMask helpers instead of printing them as
        // they are.
        return "RefreshTokenBody{" +
                "deviceId=" + LogMask.tail(deviceId)  +
                ", refreshToken=[" + LogMask.token(refreshToken) +
                "], appDeviceType='" + appDeviceType + '\'' +
                '}';
    }
}
