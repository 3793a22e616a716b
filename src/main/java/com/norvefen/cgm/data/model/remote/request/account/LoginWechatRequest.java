/*
 * Builds the WeChat login body: the login type is always WeChat and the device type always Phone.
 * Device identifiers come from PreferenceSource and hardware details from android.os.Build. The
 * signature is derived last from DeviceID and SecretKey, so both must be assigned before it.
 */
package com.norvefen.cgm.data.model.remote.request.account;

import android.os.Build;

import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;

/**
 * @Description 账号登录请求体
 */
public class LoginWechatRequest {

    private static final String TAG = "LoginWXRequest";

    private static final String DEVICE_TYPE_PHONE = "Phone";
    private static final String LOGINTYPE_WECHAT = "WeChat";
    private static final String LOGINTYPE_NONE = "None";
    private static final String LOGINTYPE_MINIPROGRAM = "Miniprogram";

    public String DeviceID;
    public String SingleDeviceID;
    public String PhoneBrand;
    public String PhoneModel;
    public String OSversion;
    public boolean IsLogoutOldDevice;
    public String SecretKey;
    public String SignValue;
    public String AppDeviceType;
    public String SmartWatchAppVersion;//手表应用版本
    public String WechatAppCode; // 微信授权码
    public String ThirdPartyLoginType; // 第三方登录渠道类型，none、wechat、miniapp

    public LoginWechatRequest(String wechatAppCode, boolean isLogoutOldDevice) {
        this.AppDeviceType = DEVICE_TYPE_PHONE;
        this.ThirdPartyLoginType = LOGINTYPE_WECHAT;

        // DeviceID comes from the stored app id rather than from a parameter, and it also seeds
        // SecretKey and the signature.
        this.DeviceID = PreferenceSource.getAppId();
        this.SingleDeviceID = PreferenceSource.getSingleDeviceId();
        this.PhoneBrand = Build.BRAND;
        this.PhoneModel = Build.MODEL;
        this.OSversion = Build.VERSION.RELEASE;
        this.IsLogoutOldDevice = isLogoutOldDevice;

        // Uses the same UTF-8 round trip as the phone login. If DeviceID is null, the caught
        // exception leaves SecretKey null as well.
        try {
            SecretKey = new String(this.DeviceID.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, "LoginBody ", e);
            SecretKey = DeviceID;
        }
        this.WechatAppCode = wechatAppCode;
        // Unlike the phone login, no phone number is signed: the message is DeviceID followed by
        // SecretKey, e.g. abc gives abcabc keyed by abc. SmartWatchAppVersion is never set here
        // and stays null.
        SignValue = EncryptUtil.hmacSHA256(DeviceID + SecretKey, SecretKey).trim();
    }

    @Override
    public String toString() {
        return "LoginBody{" +
                ", deviceId='" + DeviceID + '\'' +
                ", singledeviceId='" + SingleDeviceID + '\'' +
                ", phonebrand='" + PhoneBrand + '\'' +
                ", phonemodel='" + PhoneModel + '\'' +
                ", osversion='" + OSversion + '\'' +
                ", isLogoutOldDevice=" + IsLogoutOldDevice +
                ", appDeviceType='" + AppDeviceType + '\'' +
                ", smartWatchAppVersion='" + SmartWatchAppVersion + '\'' +
                ", secretkey='" + SecretKey + '\'' +
                ", signvalue='" + SignValue + '\'' +
                ", thirdPartyLoginType='" + ThirdPartyLoginType + '\'' +
                ", wechatAppCode='" + WechatAppCode + '\'' +
                '}';
    }
}
