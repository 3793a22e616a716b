/*
 * Plain holder for app, device, OS and SDK version strings; every field is public, mutable and
 * null until assigned.
 */
package com.norvefen.cgm.data.model.local.aliyun;

/**
 * 相关信息
 *
 */
public class MetaInfo {

    public String appVersion;

    public String apdidToken;

    public String appName;

    public String deviceType;

    public String osVersion;

    public String bioMetaInfo;

    public String deviceModel;

    public String securityVersion;

    public String voiceSdkVersion;

    public String zimVer;

    public String sdkVersion;
}
