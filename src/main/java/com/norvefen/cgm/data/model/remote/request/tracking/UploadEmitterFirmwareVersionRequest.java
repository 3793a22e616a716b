/*
 * Holds the fields of a firmware-version report, which callers assign directly. AppVersion starts
 * as a fixed literal, and the Usable and Unusable strings are declared alongside the usable-status
 * field.
 */
package com.norvefen.cgm.data.model.remote.request.tracking;

public class UploadEmitterFirmwareVersionRequest {
    //用户Id
    public String Userid;

    //用户号码
    public String UserTel;

    //发射器Sn
    public String EmitterSn;

    //传感器Sn
    public String SensorSn;

    //发射器版本
    public String EmitterFirmwareVersion;

    //是否可用
    public String FirmwareVersionUsableStatus;

    //软件版本
    public String AppVersion = "3.8.22.0";

    public static final String USABLE = "Usable";
    public static final String UNUSABLE = "Unusable";
}
