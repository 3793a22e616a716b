/*
 * Builds a timestamped, signed body: the time is sent as a decimal string and also fed into a
 * checksum with phone and device ID. The handset fields come from BaseModel and Build at
 * construction.
 */
package com.norvefen.cgm.data.model.remote.request;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.model.local.BaseModel;

/**
 * @description：验证码请求体
 */

public class VerifyCodeBody {
    @JSONField(name = "Tel")
    public String tel;

    @JSONField(name = "DeviceID")
    public String deviceId;

    @JSONField(name = "TimeStamp")
    public String timeStamp;

    @JSONField(name = "Sign")
    public String sign;

    @JSONField(name = "SingleDeviceID")
    public String singledeviceId;

    @JSONField(name = "PhoneBrand")
    public String phonebrand;

    @JSONField(name = "PhoneModel")
    public String phonemodel;

    @JSONField(name = "OSversion")
    public String osversion;

    public VerifyCodeBody(String tel, String deviceId, long time) {
        this.tel = tel;
        this.deviceId = deviceId;
        this.timeStamp = String.valueOf(time);
        // Uses the same time value that fills TimeStamp, so Sign and TimeStamp always describe one
        // moment; the argument order is tel, time, deviceId.
        this.sign = EncryptUtil.getCheckSum(tel, time, deviceId);

        this.singledeviceId = BaseModel.SINGLE_DEVICE_ID;
        this.phonebrand = Build.BRAND;
        this.phonemodel = Build.MODEL;
        this.osversion = Build.VERSION.RELEASE;
    }
}
