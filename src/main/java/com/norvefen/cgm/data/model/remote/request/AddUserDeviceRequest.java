/*
 * Request describing the phone the app runs on. It is filled entirely at construction from
 * android.os.Build, a fixed Phone device type and a fixed app version literal.
 */
package com.norvefen.cgm.data.model.remote.request;

import android.os.Build;

import com.norvefen.cgm.utils.DateUtil;

import java.util.Date;

public class AddUserDeviceRequest {

    public String WatchAppVersion;

    public String DeviceBrand;
    public String DeviceModel;

    public String AppDeviceType;
    public String UseDeviceTime;
    public String PhoneAppVersion;// 手机APP版本号

    public AddUserDeviceRequest() {
        DeviceBrand = Build.BRAND;
        DeviceModel = Build.MODEL;

        AppDeviceType = "Phone";
        // Records the moment of construction, so build the object right before use.
        // WatchAppVersion is never set here and stays null.
        UseDeviceTime = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", new Date());
        PhoneAppVersion = "3.8.22.0";
    }
}
