/*
 * Serializable request describing the user, the device and the installed app version. It is built
 * with an empty constructor and then filled field by field.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.io.Serializable;

public class VersionReq implements Serializable {

    /**
     * Platform and AppMode are ints and stay 0 when the caller does not set them, while the string
     * fields stay null.
     */
    public int Platform;
    public String UserUID;
    public String CurrentAppVersion;       //当前app版本
    public String PhoneModel;                //手机机型
    public String PhoneSystemVersion;        //手机系统版本
    public String Tel;
    public String DeviceId;
    public int AppMode;

    public VersionReq() {
    }

    @Override
    public String toString() {
        return "VersionReq{" +
                "Platform=" + Platform +
                ", UserUID='" + UserUID + '\'' +
                ", CurrentAppVersion='" + CurrentAppVersion + '\'' +
                ", PhoneModel='" + PhoneModel + '\'' +
                ", PhoneSystemVersion='" + PhoneSystemVersion + '\'' +
                ", Tel='" + Tel + '\'' +
                ", DeviceId='" + DeviceId + '\'' +
                ", AppMode=" + AppMode +
                '}';
    }
}
