/*
 * Carries the fields a WeChat pay call needs, as fastjson reads them from the server reply. Keys
 * without @JSONField are matched by their lowercase field names such as appid and prepayid. Every
 * value is a string, timestamp included.
 */
package com.norvefen.cgm.data.model.remote.response.store;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Parameters of a WeChat pay request, as the server signs them. package is a Java keyword, hence
 * packageX.
 */
public class RespWechatPay {
    /**
     * Values are kept as received; no field is converted or checked.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Only this field needs an explicit key, because its Java name differs from the key in the
     * reply.
     */
    @JSONField(name = "package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, sign included.
        return "RespWechatPay{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
