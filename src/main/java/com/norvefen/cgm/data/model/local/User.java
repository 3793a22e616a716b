/*
 * Stores the signed-in user's profile, phone, session tokens and MQTT credentials as a persisted
 * entity, and derives display values from them. The phone region comes from countryCode when it is
 * set and otherwise from the shape of the phone string. The phone getters, masking and country
 * code all depend on that region. Token-expiry checks read the stored expiry dates, so isAvailable
 * should hold before they are called. copyUser moves profile data between instances without
 * touching tokens or MQTT credentials.
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import com.norvefen.base.util.LogMask;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * ObjectBox persists the public fields of this entity, along with objId and deleteFlag inherited
 * from BaseModel.
 */
@Entity
public class User extends BaseModel {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    /**
     * Milliseconds subtracted from the access-token expiry, so the token counts as expired five
     * minutes early.
     */
    public static final long DEFAULT_EXPIRE_TIME_OFFSET = 300000L;

    public static final int PHONE_TYPE_CHINA_MAINLAND = 1;
    public static final int PHONE_TYPE_HONG_KONG_CHINA = 2;
    public static final int PHONE_TYPE_MACAO_CHINA = 3;

    public String name;
    public String phone;
    public int gender;
    public Date birthday;
    public int height;
    public float weight;
    public String avatarUrl;
    public String cityArea;
    public String RealName;
    public String DiabetesType;//无糖尿病=06 1型糖尿病=01 2型糖尿病=02 妊娠期糖尿病=03 特殊类型糖尿病=04 糖尿病前期=05 其他=07
    public String openId;
    public String wechatNickname;
    public String wechatHeadimgUrl;
    public String countryCode;
    public String accessToken;
    public Date accessTokenExpireTime;
    public String refreshToken;
    public Date refreshTokenExpireTime;
    // MQTT connection parameters: client id, user, password
    public String a;
    public String b;
    public String c;
    //其它健康状况
    public String listOtherHealthStatus;
    //血糖管理模式
    public String listBloodglucoseManageMode;
    //血糖管理目标
    public String listBloodglucoseManageObjectives;
    public String uricacidGroupCode = URICACID_GROUP_CODE_1;

    public static final String URICACID_GROUP_CODE_1 = "1";
    public static final String URICACID_GROUP_CODE_2 = "2";
    public static final String URICACID_GROUP_CODE_3 = "3";
    public static final String URICACID_GROUP_CODE_4 = "4";
    public static final String URICACID_GROUP_CODE_5 = "5";



    /**
     * New users start with type "07", so getDiabetesName reports "其他" until a real type is copied
     * in.
     */
    public User() {
        super();
        DiabetesType = "07";
        uricacidGroupCode = URICACID_GROUP_CODE_1;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        // Non-mainland numbers keep only their last 8 characters, so "+85261234567" becomes
        // "61234567". In that case phone must be non-null and at least 8 characters long.
        return getPhoneType() == PHONE_TYPE_CHINA_MAINLAND ? phone : phone.substring(phone.length() - 8);
    }

    public String getEncryptedPhone() {

        // Mainland "13812345678" becomes "138****5678". Other regions show the country code in
        // place of the leading digits, for example "+852****5678".
        if (this.getPhoneType() == PHONE_TYPE_CHINA_MAINLAND)
            return phone.substring(0,3)+"****"+phone.substring(phone.length()-4);
        else
            return getCountryCode()+"****"+phone.substring(phone.length()-4);
    }

    public String getCountryCodePhone() {
        return phone;
    }

    public String getCountryCode() {
        // With no stored code, the code is derived from the phone string, which falls back to
        // "+86".
        if(TextUtils.isEmpty(countryCode))
            return getCountryCode(phone);
        return countryCode;
    }

    public int getPhoneType() {
        if (!TextUtils.isEmpty(countryCode)) {
            // A stored code other than the three known ones skips the phone checks and ends in the
            // mainland default.
            if (TextUtils.equals(countryCode, "+86"))
                return PHONE_TYPE_CHINA_MAINLAND;
            else if (TextUtils.equals(countryCode, "+852"))
                return PHONE_TYPE_HONG_KONG_CHINA;
            else if (TextUtils.equals(countryCode, "+853"))
                return PHONE_TYPE_MACAO_CHINA;
        }
        else if (!TextUtils.isEmpty(phone)){
            // These patterns match bare local numbers only. A number carrying a "+" prefix matches
            // none of them and is treated as mainland.
            if(phone.matches("[1]\\d{10}")) return PHONE_TYPE_CHINA_MAINLAND;
            else if(phone.matches("[5-9]\\d{7}")) return PHONE_TYPE_HONG_KONG_CHINA;
            else if(phone.matches("[6]\\d{7}")) return PHONE_TYPE_MACAO_CHINA;
        }
        return PHONE_TYPE_CHINA_MAINLAND;
    }

    public static String getCountryCode(String phone) {
        if(!TextUtils.isEmpty(phone)){
            if(phone.startsWith("+")) {
                // Twelve characters is "+852" or "+853" followed by 8 digits. A prefixed number of
                // any other length, or with any other prefix, falls through to "+86".
                if (phone.length() == 12)
                    if(phone.startsWith("+852")) return "+852";
                    else if(phone.startsWith("+853")) return "+853";
            }
            else {
                // Bare 8-digit numbers are checked in this order, so a number starting with 6
                // returns "+852" before the "+853" test is reached.
                if(phone.matches("[5-9]\\d{7}")) return "+852";
                else if(phone.matches("[6]\\d{7}")) return "+853";
            }
        }
        return "+86";
    }

    public boolean isAccessTokenExpired() {
        return isAccessTokenExpired(DEFAULT_EXPIRE_TIME_OFFSET);
    }

    //accessTokenExpireTime - currentTime < offset
    public boolean isAccessTokenExpired(long offset) {
        // With an expiry of 12:00 and an offset of 300000, the cutoff is 11:55, and this returns
        // true from then on. accessTokenExpireTime must be non-null.
        Date time = new Date(accessTokenExpireTime.getTime() - offset);
        return new Date().after(time);
    }

    public boolean isRefreshTokenExpired() {
        // Unlike the access token, the refresh token has no early margin and expires exactly at
        // refreshTokenExpireTime.
        return new Date().after(refreshTokenExpireTime);
    }

    /**
     * Copies only profile and health fields. Tokens, expiry times, MQTT credentials,
     * uricacidGroupCode and objId stay as they were in to. If either argument is null, a fresh
     * User linked to neither is returned.
     */
    public static User copyUser(User from, User to) {
        if(from != null && to != null) {
            to.name = from.name;
            to.phone = from.phone;
            to.gender = from.gender;
            // A new Date is made so the two users do not share one mutable birthday object.
            to.birthday = from.birthday != null ? new Date(from.birthday.getTime()) : null;
            to.height = from.height;
            to.weight = from.weight;
            to.avatarUrl = from.avatarUrl;
            to.cityArea = from.cityArea;
            to.RealName = from.RealName;
            // An empty source type keeps the target's existing type, such as the constructor
            // default "07".
            if(!TextUtils.isEmpty(from.DiabetesType)) {
                to.DiabetesType = from.DiabetesType;
            }
            to.openId = from.openId;
            to.wechatNickname = from.wechatNickname;
            to.wechatHeadimgUrl = from.wechatHeadimgUrl;
            to.countryCode = from.countryCode;
            to.listOtherHealthStatus = from.listOtherHealthStatus;
            to.listBloodglucoseManageMode = from.listBloodglucoseManageMode;
            to.listBloodglucoseManageObjectives = from.listBloodglucoseManageObjectives;

            return to;
        } else
            return new User();
    }

    @Override
    public String toString() {
        // Identifiers, names, phone, tokens and MQTT credentials are passed through LogMask
        // helpers rather than concatenated raw.
        return "User{" +
                "_id=" + LogMask.tail(objId)+
                ", name=" + LogMask.mask(name)+
                ", phone=" + LogMask.phone(phone)+
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", height=" + height +
                ", weight=" + weight +
                ", hasAvatar=" + LogMask.present(avatarUrl)+
                ", cityArea='" + cityArea + '\'' +
                ", hasRealName=" + LogMask.present(RealName)+
                ", DiabetesType='" + DiabetesType + '\'' +
                ", openId=" + LogMask.tail(openId, 4)+
                ", hasWechat=" + LogMask.present(wechatNickname)+
                ", countryCode='" + countryCode + '\''+
                ", accessToken=[" + LogMask.token(accessToken) + "]" +
                ", accessTokenExpireTime=" + accessTokenExpireTime +
                ", refreshToken=[" + LogMask.token(refreshToken) + "]" +
                ", refreshTokenExpireTime=" + refreshTokenExpireTime +
                ", deleteFlag=" + deleteFlag +
                ", mqttClient=" + LogMask.present(a) +
                ", mqttUser=" + LogMask.present(b) +
                ", mqttPwd=" + LogMask.present(c) +
                ", ListOtherHealthStatus='" + listOtherHealthStatus + '\'' +
                ", ListBloodglucoseManageMode='" + listBloodglucoseManageMode + '\'' +
                ", ListBloodglucoseManageObjectives='" + listBloodglucoseManageObjectives + '\'' +
                '}';
    }

    public String getDiabetesName() {
        return getDiabetesName(DiabetesType);
    }

    /**
     * A null, empty or unrecognised code yields "其他", the same result as "07".
     */
    public static String getDiabetesName(String type) {
        if(!TextUtils.isEmpty(type)) {
            //无糖尿病=06 1型糖尿病=01 2型糖尿病=02 妊娠期糖尿病=03 特殊类型糖尿病=04 糖尿病前期=05 其他=07
            switch (type) {
                case "01":
                    return "1型糖尿病";
                case "02":
                    return "2型糖尿病";
                case "03":
                    return "妊娠期糖尿病";
                case "04":
                    return "特殊类型糖尿病";
                case "05":
                    return "糖尿病前期";
                case "06":
                    return "无糖尿病";
                case "07":
                    return "其他";
            }
        }
        return "其他";
    }

    public boolean isAvailable() {
        // All six values must be present. This also guarantees the expiry dates that the
        // token-expiry checks dereference.
        return !TextUtils.isEmpty(objId)
                && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(refreshToken)
                && accessTokenExpireTime != null
                && refreshTokenExpireTime != null;
    }
}
