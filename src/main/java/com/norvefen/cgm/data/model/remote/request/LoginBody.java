/*
 * The caller supplies phone number, device ID and verification code, and the constructor fills the
 * rest itself: the single device ID from BaseModel and the brand, model and OS release of the
 * running handset from Android's Build constants. fastjson then writes each field under its
 * annotated key.
 */
package com.norvefen.cgm.data.model.remote.request;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.data.model.local.BaseModel;

/**
 * @description：登录请求体
 */

public class LoginBody {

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

    public LoginBody(String tel, String deviceId, String verifyCode){
        this.tel = tel;
        this.deviceId = deviceId;
        this.verifyCode = verifyCode;

        // Read once at construction, so SINGLE_DEVICE_ID must already be set before a LoginBody is
        // built, and a later change is not reflected in existing instances.
        this.singledeviceId = BaseModel.SINGLE_DEVICE_ID;
        this.phonebrand = Build.BRAND;
        this.phonemodel = Build.MODEL;
        this.osversion = Build.VERSION.RELEASE;
    }
}
