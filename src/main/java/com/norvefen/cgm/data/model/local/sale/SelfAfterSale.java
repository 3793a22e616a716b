/*
 * Collects the inputs of a self-help after-sale request: a stage code, an error code, a glucose
 * reading, a usage time and a transmitter. The constants name the stage codes and the two
 * initialization statuses. toString turns these fields into a query string that starts with "?",
 * with a fallback value for each missing part.
 */
package com.norvefen.cgm.data.model.local.sale;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;

import java.io.Serializable;

/**
 * A model class for self-help aftersale
 */
public class SelfAfterSale implements Serializable {

    public static final String STAGE1 = "stage1";
    public static final String STAGE2 = "stage2";
    public static final String STAGE_CODE_E11 = "E11";
    public static final String STAGE_CODE_E12 = "E12";
    public static final String STAGE_CODE_E13 = "E13";
    public static final String STAGE_CODE_E14 = "E14";
    public static final String STAGE_CODE_E15 = "E15";
    public static final String STAGE_CODE_E16 = "E16";
    public static final String STAGE_CODE_FIRMWARE_VERSIN = "FIRMWARE_VERSIN";
    public static final String STAGE_CODE_INIT_103 = "INIT_103";
    public static final String STAGE_CODE_WEARING_103 = "WEARING_103";

    public static final String COMPLETEINITIAL = "CompleteInitial";
    public static final String UNINITIAL = "UnInitial";

    /**
     * mUseTime is kept as text; both setUseTime and the full constructor store "0" in place of
     * missing input.
     */
    private String mStageCode;
    private String mErrorCode;
    private Glucose mGlucose;
    private String mUseTime;
    private Transmitter mTransmitter;

    /**
     * Leaves every field null; toString still works because each part falls back to a default.
     */
    public SelfAfterSale() {
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public Glucose getGlucose() {
        return mGlucose;
    }

    public String getStagetCode() {
        return mStageCode;
    }

    public Transmitter getTransmitter() {
        return mTransmitter;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setGlucose(Glucose glucose) {
        this.mGlucose = glucose;
    }

    public void setStageCode(String stageCode) {
        this.mStageCode = stageCode;
    }

    public void setTransmitter(Transmitter transmitter) {
        this.mTransmitter = transmitter;
    }

    /**
     * Zero and negative values both become "0"; for example, -5 stores "0" and 30 stores "30".
     */
    public void setUseTime(int useTime) {
        this.mUseTime = useTime > 0 ? String.valueOf(useTime) : "0";
    }

    @Override
    public String toString() {
        // Null or empty stage and error codes become empty values. With no glucose, RecordId is -1
        // and RecordTime is empty; otherwise RecordTime is the value of time.getTime(). SensorInfo
        // prefers the transmitter's SensorInfo, then HandInputSensorCode, then empty. A
        // transmitter counts as CompleteInitial only when its objId is non-empty, and the same
        // check decides whether TransId carries that objId.
        return "?StageCode=" + (TextUtils.isEmpty(mStageCode) ? "" : mStageCode) +
                "&ErrorCode=" + (TextUtils.isEmpty(mErrorCode) ? "" : mErrorCode) +
                "&RecordId=" + ((mGlucose == null) ? "-1" : mGlucose.glucoseId) +
                "&RecordTime=" + ((mGlucose != null && mGlucose.time != null) ? mGlucose.time.getTime() : "") +
                "&UseTime=" + (TextUtils.isEmpty(mUseTime) ? "0" : mUseTime) +
                "&EmitterSn=" + ((mTransmitter != null) ? mTransmitter.name : "") +
                "&SensorInfo=" + ((mTransmitter != null) ? (!TextUtils.isEmpty(mTransmitter.SensorInfo) ? mTransmitter.SensorInfo : (
                        (!TextUtils.isEmpty(mTransmitter.HandInputSensorCode) ? mTransmitter.HandInputSensorCode : ""))) : "") +
                "&CompleteInitialStatus=" + ((mTransmitter != null && !TextUtils.isEmpty(mTransmitter.objId)) ? COMPLETEINITIAL : UNINITIAL) +
                "&TransId=" + ((mTransmitter != null && !TextUtils.isEmpty(mTransmitter.objId)) ? mTransmitter.objId : "");
    }

    public SelfAfterSale(String stageCode, String errorCode, String useTime, Transmitter transmitter, Glucose glucose) {
        this.mStageCode = stageCode;
        this.mErrorCode = errorCode;
        // A null or empty useTime is stored as "0", but any other text, including a negative
        // number, is kept as given.
        this.mUseTime = TextUtils.isEmpty(useTime) ? "0" : useTime;
        this.mTransmitter = transmitter;
        this.mGlucose = glucose;
    }
}
