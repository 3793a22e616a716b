/*
 * Holds temporary OSS access settings: expiry as text, region, bucket, internal and external
 * endpoints, key pair and security token.
 */
package com.norvefen.cgm.data.model.remote.response;

/**
 * Ali Oss配置
 */
public class StsTokenResponse {
    public String UTCExpirationTime; // 失效时间
    public String Region; // 区域ID
    public String Bucket; // 存储空间名称
    public String Endpoint; // 内网前缀
    public String OutEndpoint; // 外网前缀
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
}
