/*
 * Body for requesting a verification code. It stores the phone number, device id and country code
 * from the caller, then adds device details and a checksum, and each field is serialized under its
 * JSONField name. The same long timestamp feeds the checksum and is stored as text, so the two
 * always match.
 */
package com.norvefen.cgm.data.model.remote.request.account;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.EncryptUtil;
import com.norvefen.cgm.data.source.local.PreferenceSource;

public class VerifyCodeBody {

    @JSONField(name = "AppDeviceType")
    public String appDeviceType;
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
    @JSONField(name = "CountryCode")
    public String countryCode;

    public VerifyCodeBody(String tel, String deviceId, String countryCode, long timeStamp) {
        this.appDeviceType = "Phone";
        this.tel = tel;
        this.deviceId = deviceId;
        // Decimal text of the long argument, e.g. 12345 becomes "12345". This makes the sent
        // TimeStamp equal to the value used for sign.
        this.timeStamp = String.valueOf(timeStamp);
        // sign depends on tel, timeStamp and deviceId, so changing any of them after construction
        // leaves sign computed from the old values.
        this.sign = EncryptUtil.getCheckSum(tel, timeStamp, deviceId);
        this.singledeviceId = PreferenceSource.getSingleDeviceId();
        this.phonebrand = Build.BRAND;
        this.phonemodel = Build.MODEL;
        this.osversion = Build.VERSION.RELEASE;
        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "VerifyCodeBody{" +
                "tel='" + tel + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                ", singledeviceId='" + singledeviceId + '\'' +
                ", phonebrand='" + phonebrand + '\'' +
                ", phonemodel='" + phonemodel + '\'' +
                ", osversion='" + osversion + '\'' +
                ", appDeviceType='" + appDeviceType + '\'' +
                '}';
    }
}
