/*
 * Body for one-tap login that carries a push token and a phone number along with device details.
 * Unlike the other login bodies, it computes no signature and sets no device type. The constructor
 * reads the single-device id from PreferenceSource and the brand, model and OS release from
 * android.os.Build.
 */
package com.norvefen.cgm.data.model.remote.request.account;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.data.source.local.PreferenceSource;

public class OneKeyLoginBody {

    @JSONField(name = "JpushToken")
    public String jpushToken;
    @JSONField(name = "DeviceID")
    public String deviceId;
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
    /**
     * Serialized under the key Tel even though the Java field is named phone.
     */
    @JSONField(name = "Tel")
    public String phone;

    public OneKeyLoginBody(String jpushToken, String phone, String deviceId, boolean isLogoutOldDevice) {
        this.jpushToken = jpushToken;
        this.deviceId = deviceId;
        this.phone = phone;
        // Read once at construction, so a single-device id stored later is not reflected in this
        // body.
        this.singledeviceId = PreferenceSource.getSingleDeviceId();
        this.phonebrand = Build.BRAND;
        this.phonemodel = Build.MODEL;
        this.osversion = Build.VERSION.RELEASE;
        this.isLogoutOldDevice = isLogoutOldDevice;
    }

    @Override
    public String toString() {
        return "LoginBody{" +
                "jpushToken='" + jpushToken + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", singledeviceId='" + singledeviceId + '\'' +
                ", phonebrand='" + phonebrand + '\'' +
                ", phonemodel='" + phonemodel + '\'' +
                ", osversion='" + osversion + '\'' +
                ", isLogoutOldDevice='" + isLogoutOldDevice + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
