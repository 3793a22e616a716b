/*
 * Uses the same JSON keys as LoginResp, but fastjson maps them into this class's own fields and
 * its own nested MQTT parameter class.
 */
package com.norvefen.cgm.data.model.remote.response.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class OneKeyLoginResp {

    @JSONField(name = "UserUID")
    public String userUid;

    @JSONField(name = "AccessToken")
    public String accessToken;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "AccessTokenExpireTime")
    public Date accessTokenExpireTime;

    @JSONField(name = "RefreshToken")
    public String refreshToken;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss", name = "RefreshTokenExpireTime")
    public Date refreshTokenExpireTime;

    /**
     * This is a primitive boolean, so an absent IsNew key reads as false.
     */
    @JSONField(name = "IsNew")
    public boolean isNew;

    @JSONField(name = "EnableCareMode")
    public String enableCareMode;

    @JSONField(name = "EnableCareVoicePlay")
    public String enableCareVoicePlay;

    /**
     * The Tel key lands in a field named phone here, not tel as in LoginResp, so code that handles
     * both types must read different field names.
     */
    @JSONField(name = "Tel")
    public String phone;

    @JSONField(name = "MQTTConnection")
    public MQTTConnectionParam connection;

    @JSONField(name = "TimeStampAccessTokenExpire")
    public long timeStampAccessTokenExpire;

    /**
     * This is a separate type from LoginResp.MQTTConnectionParam even though the fields are
     * identical, so neither can be assigned to the other and values must be copied field by field.
     */
    public static class MQTTConnectionParam {
        @JSONField(name = "ServerIP")
        public String serverIp;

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
