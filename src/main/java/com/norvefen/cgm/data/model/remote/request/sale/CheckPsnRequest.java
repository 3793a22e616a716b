/*
 * Builds the request body for a check on the current transmitter. It flattens an optional
 * Transmitter into plain string fields, so a null transmitter yields empty strings and an
 * uninitialised status instead of nulls.
 */
package com.norvefen.cgm.data.model.remote.request.sale;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.Transmitter;

public class CheckPsnRequest {
     /**
      * 实施Code
      */
    public String StageCode;

    /**
     *错误Code
     */
    public String ErrorCode;

    /**
     *Sensor信息
     */
    public String SensorInfo;

    /**
     *当前发射器Sn
     */
    public String EmitterSn;

    /**
     *是否已经完成配对
     */
    public String CompleteInitialStatus;

    /**
     *身份Id
     */
    public String TransId;

    /**
     *防脱检测时长
     */
    public int UseTime;

    /**
     * 发射器 防脱检测错误时
     * */
    public static final String UNINITIAL="UnInitial";

    /**
     * 发射器 防脱检测错误完成时
     * */
    public static final String COMPLETEINITIAL="CompleteInitial";

    /**
     * No-argument constructor that leaves every string field null and UseTime at 0, unlike the
     * other constructor's empty-string defaults.
     */
    public CheckPsnRequest() {
    }

    @Override
    public String toString() {
        return "StageCode:"+StageCode+" ErrorCode："+ErrorCode+ " SensorInfo:"+SensorInfo+" EmitterSn:"+EmitterSn+" CompleteInitialStatus："+CompleteInitialStatus+" TransId:"+TransId+" UseTime:"+UseTime;
    }

    public CheckPsnRequest(String StageCode, String ErrorCode, Transmitter transmitter, int UseTime){
        this.StageCode=StageCode;
        this.ErrorCode=ErrorCode;
        // Uses SensorInfo unless it is null or empty, and then falls back to the hand-entered
        // code: SensorInfo "" with HandInputSensorCode "ABC" gives "ABC", and a null transmitter
        // gives "".
        this.SensorInfo=transmitter == null ? "":TextUtils.isEmpty(transmitter.SensorInfo)? transmitter.HandInputSensorCode:transmitter.SensorInfo;
        this.EmitterSn=transmitter == null ? "":transmitter.name;
        // The status depends only on whether a transmitter was passed, not on any state read from
        // it: null gives UNINITIAL and any transmitter gives COMPLETEINITIAL.
        this.CompleteInitialStatus= transmitter == null ?  UNINITIAL:COMPLETEINITIAL;
        this.TransId=transmitter!=null?transmitter.objId:"";
        this.UseTime=UseTime;
    }
}
