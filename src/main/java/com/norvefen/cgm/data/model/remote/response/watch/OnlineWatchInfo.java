/*
 * Describes the device currently logged in online. It has nine fields: login time, brand, model,
 * DeviceImageUrl, app version, device id, LoggedWatchType, and QR-code and current-version
 * strings. Four string constants name device kinds. toString joins all nine fields into one line.
 */
package com.norvefen.cgm.data.model.remote.response.watch;

import java.util.Date;

public class OnlineWatchInfo {
    /**
     * Fixed tag strings; each constant's text is its own name in camel case, and the trailing
     * comments name each kind.
     */
    public static final String NO_DEVICE = "NoDevice";                              /* 未登录设备 */
    public static final String SELF_DEVELOPED_RECEIVER = "SelfDevelopedReceiver";   /* 自研接收器 */
    public static final String SELF_DEVELOPED_WATCH = "SelfDevelopedWatch";         /* 自研手表 */
    public static final String SMART_WATCH = "SmartWatch";                          /* 智能手表 */

    /**
     * A java.util.Date, so toString prints it in Date's default format and, unlike the string
     * fields, without quotes.
     */
    public Date LoginTime;                  // 登录时间
    public String DeviceBrand;              // 手表品牌
    public String DeviceModel;              // 手表型号
    public String DeviceImageUrl;           // 手表图片
    public String SmartWatchAppVersion;     // 手表上安装的APP版本
    public String DeviceId;                 // 设备ID
    public String LoggedWatchType;          // 登录设备类型
    public String NorvefenWatchQRCode;        // 手表二维码
    public String NorvefenWatchCurrentVersion;// 手表当前版本号

    @Override
    public String toString() {
        return "OnlineWatchInfo{" +
                "LoginTime=" + LoginTime +
                ", DeviceBrand='" + DeviceBrand + '\'' +
                ", DeviceModel='" + DeviceModel + '\'' +
                ", DeviceImageUrl='" + DeviceImageUrl + '\'' +
                ", SmartWatchAppVersion='" + SmartWatchAppVersion + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", LoggedWatchType='" + LoggedWatchType + '\'' +
                ", NorvefenWatchQRCode='" + NorvefenWatchQRCode + '\'' +
                ", NorvefenWatchCurrentVersion='" + NorvefenWatchCurrentVersion + '\'' +
                '}';
    }
}
