/*
 * Holds the user profile fields read from the server. Each field is bound to its server key
 * through @JSONField, so the Java name can differ from the key: Tel maps to phone and
 * WatchDetailInfo maps to watchInfo. Birthday is parsed with the pattern yyyy/MM/dd, so a value
 * such as 1990/05/20 becomes a Date. The objective, mode and health-status settings each arrive as
 * a single String.
 */
package com.norvefen.cgm.data.model.remote.response.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

/**
 * 用户表我们需要自己保存的条目
 */
public class UserResp {
    /**
     * UID
     */
    @JSONField(name = "UID")
    public String uid;
    /**
     * 国家码
     */
    @JSONField(name = "CountryCode")
    public String countryCode;
    /**
     * 电话号码
     */
    @JSONField(name = "Tel")
    public String phone;
    /**
     * 昵称
     */
    @JSONField(name = "NickName")
    public String nickName;
    /**
     * Unlike the fields around it, this one keeps the key's capital letter as the Java name,
     * RealName.
     */
    @JSONField(name = "RealName")
    public String RealName;
    /**
     * 性别，0男，1女
     */
    @JSONField(name = "Gender")
    public int gender;
    /**
     * 生日
     */
    @JSONField(name = "Birthday", format = "yyyy/MM/dd")
    public Date birthday;
    /**
     * 身高
     */
    @JSONField(name = "Height")
    public float height;
    /**
     * 体重
     */
    @JSONField(name = "Weight")
    public float weight;
    /**
     * 头像
     */
    @JSONField(name = "AvatarUrl")
    public String avatarUrl;
    /**
     * 是否带泵
     */
    @JSONField(name = "IsBoss")
    public String isBoss;
    /**
     * 第三方登录类型
     */
    @JSONField(name = "ThirdPartyLoginType")
    public String thirdPartyLoginType;
    /**
     * 微信号
     */
    @JSONField(name = "WechatNickname")
    public String wechatNickname;
    /**
     * 微信头像
     */
    @JSONField(name = "Wechatheadimgurl")
    public String wechatheadimgurl;
    /**
     * 城市地区
     */
    @JSONField(name = "CityArea")
    public String cityArea;
    /**
     * 是否展示了码
     */
    @JSONField(name = "IsShowBC")
    public int isShowBC;
    /**
     * 血糖管理|目标值选择
     */
    @JSONField(name = "ListBloodglucoseManageObjectives")
    public String listBloodglucoseManageObjectives;
    /**
     * 血糖管理｜更多选项
     */
    @JSONField(name = "ListBloodglucoseManageMode")
    public String listBloodglucoseManageMode;
    /**
     * 更多选项
     */
    @JSONField(name = "ListOtherHealthStatus")
    public String listOtherHealthStatus;
    /**
     * 腕表类型
     */
    @JSONField(name = "LoggedWatchType")
    public String loggedWatchType;
    /**
     * 微信登陆openId
     */
    @JSONField(name = "OpenId")
    public String openId;
    /**
     * 微信登陆unionId
     */
    @JSONField(name = "UnionId")
    public String unionId;
    /**
     * 尿酸分组
     */
    @JSONField(name = "UricacidGroupCode")
    public String uricacidGroupCode;
    /**
     * 糖尿病类型
     */
    @JSONField(name = "DiabetesType")
    public String diabetesType;
    /**
     * 腕表信息
     */
    @JSONField(name = "WatchDetailInfo")
    public WatchInfo watchInfo;

    /**
     * A non-static inner class, so creating one needs an enclosing UserResp, as in userResp.new
     * WatchInfo().
     */
    public class WatchInfo {
        public String DeviceModel;
        public String DeviceBrand;
    }
}
