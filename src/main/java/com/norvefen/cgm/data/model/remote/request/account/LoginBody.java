/*
 * Builds the phone-number login body. The constructor combines caller values, a stored
 * single-device id and android.os.Build details, then derives the login type and a signature from
 * them. The signature is computed last, after tel, deviceId and secretkey are set, because it
 * covers all three. fastjson serializes the annotated fields under their JSONField names.
 */
package com.norvefen.cgm.data.model.remote.request.account;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;

public class LoginBody {
    private static final String TAG = "LoginBody";
    private static final String LOGIN_TYPE_WECHAT = "WeChat";
    private static final String LOGIN_TYPE_NONE = "None";
    private static final String LOGIN_TYPE_MINIPROGRAM = "Miniprogram";

    @JSONField(name = "Tel")
    public String tel;
    @JSONField(name = "DeviceID")
    public String deviceId;
    @JSONField(name = "VerifyCode")
    public String verifyCode;
    @JSONField(name = "SingleDeviceID")
    public String singledeviceId;
    @JSONField(name = "PhoneBrand")
    public String phonebrand;
    @JSONField(name = "PhoneModel")
    public String phonemodel;
    @JSONField(name = "OSversion")
    public String osversion;
    @JSONField(name = "IsLogoutOldDevice")
    public boolean isLogoutOldDevice;
    @JSONField(name = "SecretKey")
    public String secretkey;
    @JSONField(name = "SignValue")
    public String signvalue;
    @JSONField(name = "AppDeviceType")
    public String appDeviceType;

    public String ThirdPartyLoginType;
    public String WechatAppCode;
    public String CountryCode;

    /**
     * A null or empty wechatAppCode selects login type None, and any other value selects WeChat.
     * CountryCode and WechatAppCode are stored as given.
     */
    public LoginBody(String tel, String deviceId, String verifyCode, String wechatAppCode, String countryCode, boolean isLogoutOldDevice) {
        this.appDeviceType = "Phone";
        this.tel = tel;
        this.deviceId = deviceId;
        this.verifyCode = verifyCode;
        this.singledeviceId = PreferenceSource.getSingleDeviceId();
        this.phonebrand = Build.BRAND;
        this.phonemodel = Build.MODEL;
        this.osversion = Build.VERSION.RELEASE;

        if (!TextUtils.isEmpty(wechatAppCode)) {
            ThirdPartyLoginType = LOGIN_TYPE_WECHAT;
        } else {
            ThirdPartyLoginType = LOGIN_TYPE_NONE;
        }
        this.WechatAppCode = wechatAppCode;
        this.isLogoutOldDevice = isLogoutOldDevice;
        this.CountryCode = countryCode;

        // Round-tripping deviceId through UTF-8 bytes gives the same text for well-formed strings.
        // A null deviceId throws inside the try and is caught, and secretkey then falls back to
        // deviceId, which is null.
        try {
            secretkey = new String(deviceId.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, "LoginBody ", e);
            secretkey = deviceId;
        }

        // Signs tel, deviceId and secretkey joined together, keyed by secretkey, and trims the
        // result. For example, tel 138 and deviceId abc give the message 138abcabc with key abc.
        // Java concatenation turns a null tel into the text null.
        signvalue = EncryptUtil.hmacSHA256(tel + deviceId + secretkey, secretkey).trim();
    }

    @Override
    public String toString() {
        return "LoginBody{" +
                "tel='" + tel + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", singledeviceId='" + singledeviceId + '\'' +
                ", phonebrand='" + phonebrand + '\'' +
                ", phonemodel='" + phonemodel + '\'' +
                ", osversion='" + osversion + '\'' +
                ", isLogoutOldDevice=" + isLogoutOldDevice +
                ", appDeviceType='" + appDeviceType + '\'' +
                ", secretkey='" + secretkey + '\'' +
                ", signvalue='" + signvalue + '\'' +
                ", thirdPartyLoginType='" + ThirdPartyLoginType + '\'' +
                ", wechatAppCode='" + WechatAppCode + '\'' +
                '}';
    }
}
