/*
 * Login result that fastjson fills from capitalized JSON keys, holding user and token fields,
 * their expiry times and a nested block of MQTT connection parameters.
 */
package com.norvefen.cgm.data.model.remote.response.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class LoginResp {
    @JSONField(name = "UserUID")
    public String userUid;

    @JSONField(name = "AccessToken")
    public String accessToken;

    /**
     * The pattern carries no time zone, so the text is read into a Date using the parser's
     * configured zone.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "AccessTokenExpireTime")
    public Date accessTokenExpireTime;

    @JSONField(name = "RefreshToken")
    public String refreshToken;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "RefreshTokenExpireTime")
    public Date refreshTokenExpireTime;

    @JSONField(name = "IsNew")
    public boolean isNew;

    @JSONField(name = "EnableCareMode")
    public String enableCareMode;

    @JSONField(name = "EnableCareVoicePlay")
    public String enableCareVoicePlay;

    @JSONField(name = "Tel")
    public String tel;

    @JSONField(name = "MQTTConnection")
    public MQTTConnectionParam connection;

    /**
     * This is a primitive long, so a missing key leaves 0 rather than null.
     */
    @JSONField(name = "TimeStampAccessTokenExpire")
    public long timeStampAccessTokenExpire;

    public static class MQTTConnectionParam {
        @JSONField(name = "ServerIP")
        public String serverIp;

        /**
         * The port arrives as a String and must be parsed before it is used as a number.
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
