/*
 * Deserialization target for the login reply: access and refresh tokens with their expiry times, a
 * new-user flag, the user UID and a nested block of MQTT connection parameters.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class LoginResp {

    @JSONField(name = "AccessToken")
    public String accessToken;

    /**
     * Expiry text is parsed with the pattern yyyy-MM-dd HH:mm:ss; RefreshTokenExpireTime uses the
     * same pattern.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "AccessTokenExpireTime")
    public Date accessTokenExpireTime;

    @JSONField(name = "RefreshToken")
    public String refreshToken;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "RefreshTokenExpireTime")
    public Date refreshTokenExpireTime;

    @JSONField(name = "IsNew")
    public boolean isNew;

    @JSONField(name = "UserUID")
    public String userUid;

    @JSONField(name = "MQTTConnection")
    public MQTTConnectionParam connection;

    /**
     * Static nested class, so fastjson can build it without an enclosing LoginResp instance.
     */
    public static class MQTTConnectionParam {

        @JSONField(name = "ServerIP")
        public String serverIp;

        /**
         * The port is kept as a string, not parsed to a number.
         */
        @JSONField(name = "ServerPort")
        public String port;

        @JSONField(name = "UserName")
        public String userName;

        @JSONField(name = "Password")
        public String password;

        @JSONField(name = "ClientID")
        public String clientId;
    }
}
