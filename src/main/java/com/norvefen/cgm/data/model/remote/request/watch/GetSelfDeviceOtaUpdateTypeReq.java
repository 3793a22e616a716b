/*
 * Builds an OTA update-type query from the caller's platform, user, device version, MAC and mode,
 * and adds phone details from android.os.Build and a device id from PreferenceSource.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

import android.os.Build;

import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.PreferenceSource;

import java.io.Serializable;

/**
 * 查询自研设备OTA升级方式
 */
public class GetSelfDeviceOtaUpdateTypeReq implements Serializable {
    //iOS、Android
    public String Platform;
    //手机号
    public String Tel;
    //用户Id
    public String UserUID;
    //当前自研设备版本号
    public String CurrentSelfDeviceVersion;
    //自研设备MAC地址
    public String SelfDeviceMacAddress;
    //手机型号
    public String PhoneModel;
    //手机系统版本，如12
    public String PhoneSystemVersion;
    //当前APP版本
    public String CurrentAppVersion = "3.8.22.0";
    //专业模式(0 普通模式,1 专业模式)
    public int AppMode;

    //设备Id
    public String AnytimeDeviceId;

    /**
     * userInfo must be non-null, because both objId and getPhone() are read from it. PhoneModel
     * and PhoneSystemVersion come from Build.MODEL and Build.VERSION.RELEASE at construction time.
     * CurrentAppVersion keeps its field default because the constructor does not set it.
     */
    public GetSelfDeviceOtaUpdateTypeReq(String platform, User userInfo, String version, String deviceMac, int appModel) {
        this.Platform = platform;
        this.UserUID = userInfo.objId;
        this.CurrentSelfDeviceVersion = version;
        this.SelfDeviceMacAddress = deviceMac;
        this.PhoneModel = Build.MODEL;
        this.PhoneSystemVersion = Build.VERSION.RELEASE;
        this.Tel = userInfo.getPhone();
        this.AnytimeDeviceId = PreferenceSource.getSingleDeviceId();
        AppMode = appModel;
    }

}
