/*
 * Reports an OTA upgrade result. The constructor takes eight strings and assigns them in parameter
 * order, with qrCode going to WatchQRCode. Unlike the upload-record class, AppVersion has no
 * default here and always comes from the caller. None of the values is checked or changed.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

import java.io.Serializable;

/**
 * 更新OTA升级结果
 */
public class UpdateSelfDeviceOtaResultReq implements Serializable {
    //用户手机号
    public String Tel;
    //APP版本
    public String AppVersion;
    //自研设备二维码
    public String WatchQRCode;
    //自研设备mac
    public String SelfDeviceMac;
    //升级结果（此处传文本）:
    //Success
    //Error
    //TypeError
    //Timeout
    //VersionInconsistency
    public String UpgradeResult;
    //手表当前版本号
    public String SelfDeviceVersionBeforeUpgrade;
    //手表当前设备类型（如R1、R2、GR1）
    public String SelfDeviceTypeEnum;
    //手表升级成功后版本号
    public String SelfDeviceVersionAfterUpgrade;

    public UpdateSelfDeviceOtaResultReq(String tel, String appVersion, String qrCode, String selfDeviceMac, String upgradeResult, String selfDeviceVersionBeforeUpgrade, String selfDeviceTypeEnum, String selfDeviceVersionAfterUpgrade) {
        Tel = tel;
        AppVersion = appVersion;
        WatchQRCode = qrCode;
        SelfDeviceMac = selfDeviceMac;
        UpgradeResult = upgradeResult;
        SelfDeviceVersionBeforeUpgrade = selfDeviceVersionBeforeUpgrade;
        SelfDeviceTypeEnum = selfDeviceTypeEnum;
        SelfDeviceVersionAfterUpgrade = selfDeviceVersionAfterUpgrade;
    }

    /**
     * Prints all eight fields as they are, each in single quotes. A null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "UpdateSelfDeviceOtaResultReq{" +
                "Tel='" + Tel + '\'' +
                ", AppVersion='" + AppVersion + '\'' +
                ", WatchQRCode='" + WatchQRCode + '\'' +
                ", SelfDeviceMac='" + SelfDeviceMac + '\'' +
                ", UpgradeResult='" + UpgradeResult + '\'' +
                ", SelfDeviceVersionBeforeUpgrade='" + SelfDeviceVersionBeforeUpgrade + '\'' +
                ", SelfDeviceTypeEnum='" + SelfDeviceTypeEnum + '\'' +
                ", SelfDeviceVersionAfterUpgrade='" + SelfDeviceVersionAfterUpgrade + '\'' +
                '}';
    }

}
