/*
 * Records one sensor's remote upgrade attempt: its identifiers, start and end times, result,
 * time-taken text and app version, all set once through the constructor.
 */
package com.norvefen.cgm.data.model.remote.request.ota;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class OtaUpgradeResult {
    public String SN;  //sensor sn
    public String SensorCode;
    /**
     * fastjson writes and reads both dates with this second-precision pattern instead of its
     * default date form.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    public Date UpgradeStartDate;  //远程升级开始时间
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    public Date UpgradeEndDate;  //远程升级结束时间
    public String UpgradeResult;
    public String TimeConsuming; //耗时
    public String AppVersion;

    /**
     * Takes arguments in field order and checks none of them, so nulls are stored as given.
     */
    public OtaUpgradeResult(String SN, String SensorCode, Date UpgradeStartDate, Date UpgradeEndDate, String UpgradeResult, String TimeConsuming, String AppVersion) {
        this.SN = SN;
        this.SensorCode = SensorCode;
        this.UpgradeStartDate = UpgradeStartDate;
        this.UpgradeEndDate = UpgradeEndDate;
        this.UpgradeResult = UpgradeResult;
        this.TimeConsuming = TimeConsuming;
        this.AppVersion = AppVersion;
    }

    /**
     * Dates here come from Date.toString(), not the JSONField pattern, so this text differs from
     * the JSON form.
     */
    @Override
    public String toString() {
        return "OtaUpgradeResult{" +
                "SN='" + SN + '\'' +
                ", SensorCode='" + SensorCode + '\'' +
                ", UpgradeStartDate='" + UpgradeStartDate + '\'' +
                ", UpgradeEndDate='" + UpgradeEndDate + '\'' +
                ", UpgradeResult='" + UpgradeResult + '\'' +
                ", TimeConsuming='" + TimeConsuming + '\'' +
                ", AppVersion='" + AppVersion + '\'' +
                '}';
    }
}
