/*
 * Holds one body fat scale binding: device serial, model and hardware version, the scale user and
 * member ids, the account user id, names, phone, binding date and the member's profile. Gender,
 * height and weight are ints, the birthday a Date and the binding date a String, each bound by
 * fastjson through its JSONField key.
 */
package com.norvefen.cgm.data.model.remote.response.scale;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * 绑定体脂秤实体
 */
public class ScaleBindInfo implements Serializable {

    /**
     * Gender codes for memberGender: 1 male, 2 female, 0 unknown; an int field missing from the
     * JSON stays 0 and so reads as unknown.
     */
    public static int GENDER_MALE=1;

    public static int GENDER_FEMALE=2;

    public static int GENDER_UNKNOW=0;

    /**
     * 体称设备SN
     */
    @JSONField(name = "deviceSn")
    public String deviceSn;

    /**
     * 体称用户ID
     */
    @JSONField(name = "uid")
    public String uid;

    /**
     * 用户id
     */
    @JSONField(name = "userId")
    public String userId;

    /**
     * 体称用户memberID
     */
    @JSONField(name = "memberId")
    public String memberId;

    /**
     * 用昵称（成员名称）
     */
    @JSONField(name = "memberName")
    public String memberName;

    /**
     * 用户名称
     */
    @JSONField(name = "realName")
    public String realName;

    /**
     * 绑定日期
     */
    @JSONField(name = "bindingDate")
    public String bindingDate;

    /**
     * 体称用户的生日
     */
    @JSONField(name = "memberBirthday")
    public Date memberBirthday;

    /**
     * 用户绑定的手机号
     */
    @JSONField(name = "tel")
    public String tel;

    /**
     * 性别
     */
    @JSONField(name = "memberGender")
    public int memberGender;


    /**
     * Device model as a String, next to the hardware version below.
     */
    @JSONField(name = "deviceModel")
    public String deviceModel;
    /**
     * 体重称硬件版本号
     */
    @JSONField(name = "deviceVersion")
    public String deviceVersion;

    /**
     * 身高
     */
    @JSONField(name = "memberHeight")
    public int memberHeight;


    /**
     * 体重
     */
    @JSONField(name = "memberWeight")
    public int memberWeight;
}
