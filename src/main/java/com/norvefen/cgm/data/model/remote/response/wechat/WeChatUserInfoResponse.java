/*
 * Holds a WeChat user profile: unionid and openid, nickname, sex as an int, headimgurl, province,
 * city, country and a list of privilege strings.
 */
package com.norvefen.cgm.data.model.remote.response.wechat;

import java.util.List;

public class WeChatUserInfoResponse {

    public String unionid;
    public String openid;
    public String nickname;
    public int sex;
    public String headimgurl;
    public String province;
    public String city;
    public String country;
    public List<String> privilege;
}
