/*
 * Pairs a device ID with a refresh token, which fastjson emits under the keys DeviceID and
 * RefreshToken.
 */
package com.norvefen.cgm.data.model.remote.request;

import com.alibaba.fastjson.annotation.JSONField;

public class RefreshTokenBody {
    @JSONField(name = "DeviceID")
    public String deviceId;

    @JSONField(name = "RefreshToken")
    public String refreshToken;

    public RefreshTokenBody(String deviceId, String refreshToken) {
        this.deviceId = deviceId;
        this.refreshToken = refreshToken;
    }
}
