/*
 * Plain holder for a captcha check request. It has no constructor, so the strings stay null and
 * CaptchaAppId stays 0 until assigned.
 */
package com.norvefen.cgm.data.model.remote.request.verify;

public class CaptchaCheckRequest {
    public String Tel;
    public String Imei;
    public String MacAddress;
    public String UserIp;
    public String Randstr;
    public String Ticket;
    public String SceneId;
    public int CaptchaAppId;
    public String BusinessId;
    public String DeviceID;
}
