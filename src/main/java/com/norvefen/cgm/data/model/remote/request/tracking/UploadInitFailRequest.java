/*
 * Holds an initialization-failure report. Every field, including ErrorTime, is a String that
 * starts null.
 */
package com.norvefen.cgm.data.model.remote.request.tracking;

public class UploadInitFailRequest {
    //用户Id
    public String Userid;

    //用户号码
    public String UserTel;

    //发射器Sn
    public String EmitterSn;

    //传感器Sn
    public String SensorSn;

    //错误码
    public String ErrorCode;

    //异常发生时间
    public String ErrorTime;
}
