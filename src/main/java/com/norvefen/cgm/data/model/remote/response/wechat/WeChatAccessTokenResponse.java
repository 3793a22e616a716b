/*
 * Holds a WeChat OAuth token reply: access and refresh tokens, expires_in, openid, scope and
 * unionid.
 */
package com.norvefen.cgm.data.model.remote.response.wechat;

public class WeChatAccessTokenResponse {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
