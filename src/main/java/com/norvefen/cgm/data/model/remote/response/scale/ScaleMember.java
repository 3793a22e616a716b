/*
 * Holds one scale user profile and converts it to and from JSON: fromJson parses a string with
 * fastjson and toJson writes the same seven keys back. The birthday is stored as a yyyy-MM-dd
 * string, and getBirthdayDate and setBirthdayDate convert it to and from a Date with one shared
 * pattern so both directions agree.
 */
package com.norvefen.cgm.data.model.remote.response.scale;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 体重称用户实体
 */
public class ScaleMember implements Serializable {

    /**
     * 生日格式
     */
    private static final String BIRTHDAY_PATTERN = "yyyy-MM-dd";

    /**
     * 在获取不到性别时用此值填充
     */
    public static int GENDER_UNKNOW=0;

    /**
     *
     * 1代表男
     */
    public static int GENDER_MALE=1;

    /**
     *  2代表女
     */
    public static int GENDER_FEMALE=2;

    @JSONField(name = "uid")
    public String uid;

    @JSONField(name = "memberName")
    public String memberName;

    @JSONField(name = "gender")
    public int gender;

    /**
     * yyyy-MM-dd
     */
    @JSONField(name = "birthday")
    public String birthday;

    /**
     * cm
     */
    @JSONField(name = "height")
    public int height;

    /**
     * kg
     */
    @JSONField(name = "weight")
    public int weight;

    @JSONField(name = "remark")
    public String remark;

    public static ScaleMember fromJson(String json) {
        // Null or empty text returns null instead of parsing, so callers must handle a null
        // result.
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, ScaleMember.class);
        } else {
            return null;
        }
    }

    public Date getBirthdayDate() {
        // A null or empty birthday gives null; a value such as 1990-05-12 is parsed with the same
        // pattern setBirthdayDate writes.
        return TextUtils.isEmpty(birthday) ? null : DateUtil.stringToDate(birthday, BIRTHDAY_PATTERN);
    }

    public void setBirthdayDate(Date date) {
        // A null Date clears birthday to null rather than to an empty string.
        birthday = date == null ? null : DateUtil.formatCustomPattern(BIRTHDAY_PATTERN, date);
    }

    /**
     * Keys match the JSONField names so fromJson can read the result back; ints are always
     * written, so an unset height goes out as 0.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("memberName", memberName);
        jsonObject.put("gender", gender);
        jsonObject.put("birthday", birthday);
        jsonObject.put("height", height);
        jsonObject.put("weight", weight);
        jsonObject.put("remark", remark);
        return jsonObject;
    }
}
