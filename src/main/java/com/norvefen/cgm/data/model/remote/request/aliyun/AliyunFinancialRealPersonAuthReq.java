/*
 * Carries the person's name, ID number and client-collected metadata for a financial-grade
 * real-person verification request. The metadata is grouped in the nested RealNameMetaInfo.
 */
package com.norvefen.cgm.data.model.remote.request.aliyun;

/**
 * 金融级-实人认证
 */
public class AliyunFinancialRealPersonAuthReq {

    /**
     * 姓名
     */
    public String CertName;

    /**
     * 身份证号
     */
    public String CertNo;

    /**
     * 实名认证所用信息，包括但不仅限于设备型号，系统版本，采集方式等信息。
     * 此字段由客户端SDK获取后返回(请通过SDK接口获取)，请原样传递，无需关注具体内部格式
     * 该字段强烈建议传递
     */
    public RealNameMetaInfo realNameMetaInfo;

    /**
     * Plain string fields, filled from values the client SDK reports and forwarded unchanged, as
     * the comment above asks.
     */
    public static class RealNameMetaInfo {

        public String zimVer;
        public String deviceType;
        public String appName;
        public String appVersion;
        public String deviceModel;
        public String osVersion;
        public String apdidToken;
        public String bioMetaInfo;
    }
}
