/*
 * Builds an OTA download-and-transfer record. The constructor copies the caller's values and
 * derives SelfDeviceMac from the QR code. AppVersion keeps its fixed field default because the
 * constructor never assigns it.
 */
package com.norvefen.cgm.data.model.remote.request.watch;

import java.io.Serializable;

/**
 * 上传OTA升级记录
 */
public class UploadSelfDeviceOtaResultReq implements Serializable {
    //用户手机号
    public String Tel;
    //APP版本
    public String AppVersion = "3.8.22.0";
    //自研设备二维码
    public String WatchQRCode;
    //自研设备mac，取二维码末尾12位
    public String SelfDeviceMac;
    //下载开始时间（示例：2021-07-26 18:36:00）
    public String DownloadStartTime;
    //传输完成时间（示例：2021-07-26 18:36:15）
    public String TransCompleteTime;
    //下载并传输结果（传入文本）:
    //Success
    //NoWatch
    //TransferTimeout
    //DownloadTimeout
    //VersionError
    public String DownloadTransmissionResult;
    //手表版本
    public String SelfDeviceVersionBeforeUpgrade;
    //手表当前设备类型（如R1、R2、GR1）
    public String SelfDeviceTypeEnum;

    public UploadSelfDeviceOtaResultReq(String tel, String watchQrCode, String downLoadStartTime, String transCompleteTime, String downloadResult, String watchVersion, String watchType) {
        this.Tel = tel;
        this.WatchQRCode = watchQrCode;
        // watchQrCode must be non-null and at least 12 characters long, or substring throws. For
        // example, "QR-0123456789AB" (15 characters) starts the substring at index 3 and gives
        // "0123456789AB".
        this.SelfDeviceMac = watchQrCode.substring(watchQrCode.length() - 12);
        this.DownloadStartTime = downLoadStartTime;
        this.TransCompleteTime = transCompleteTime;
        this.DownloadTransmissionResult = downloadResult;
        this.SelfDeviceVersionBeforeUpgrade = watchVersion;
        this.SelfDeviceTypeEnum = watchType;
    }


}
