/*
 * Deserializes a user profile. Birthday is parsed with the slash-separated pattern yyyy/MM/dd,
 * unlike the dash-separated times in LoginResp, and the phone field is filled from the Tel key.
 */
package com.norvefen.cgm.data.model.remote.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class UserResp {

    @JSONField(name = "UID")
    public String uid;

    @JSONField(name = "Gender")
    public int gender;

    @JSONField(name = "Height")
    public float height;

    @JSONField(name = "Weight")
    public float weight;

    @JSONField(format = "yyyy/MM/dd", name = "Birthday")
    public Date birthday;

    @JSONField(name = "CityArea")
    public String cityArea;

    @JSONField(name = "NickName")
    public String nickName;

    @JSONField(name = "Tel")
    public String phone;

    @JSONField(name = "AvatarUrl")
    public String avatarUrl;
}
