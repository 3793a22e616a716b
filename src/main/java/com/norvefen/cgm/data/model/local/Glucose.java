/*
 * Holds one glucose reading as an ObjectBox entity and converts it to and from a fastjson
 * JSONObject, using the same keys in both directions, with "_id" for objId and "dataflag" for
 * deleteFlag. The fields year through minute and the Date in time describe the same moment:
 * setTime fills both, while fromJSON copies each from its own key. Display helpers turn errorCode
 * and trend into Chinese labels, pick the glucose value for a unit, and format the reading's time.
 * The isErrorOf and isTrendOf checks and the setEnum setters translate between the enum types and
 * the stored integer codes.
 */
package com.norvefen.cgm.data.model.local;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Enum.enumUnit;
import com.norvefen.cgm.data.model.local.Enum.enumWarn;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;

import java.util.Calendar;
import java.util.Date;

/**
 * ObjectBox stores every public field here plus the inherited objId, deviceId, deleteFlag and
 * operatetime; GlucoseCursor writes them one by one, so a new stored field needs a matching slot
 * there.
 */
@Entity
public class Glucose extends BaseModel {
    /**
     * Indexed to speed store queries that filter on transId; useruid below is indexed for the same
     * reason.
     */
    @Index
    public String transId;
    @Index
    public String useruid;
    public int glucoseId;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * Holds the same moment as year..minute, as epoch millis; fromJSON sets it to the epoch start
     * when the "time" key is absent, because getLongValue then yields 0.
     */
    public Date time;
    public float Iw;
    public float Ib;
    public float T;
    public float bg;
    public int bgMG;                // 血糖值转换成毫克/分升
    public int BGCount;
    public int BGICount;
    /**
     * Integer code matching enumTrend ids; getTrendString labels it and isTrendOf compares against
     * it.
     */
    public int trend;
    /**
     * Only fastjson's annotation-driven serialization uses this name; fromJSON and toJson map
     * "eventId" by hand.
     */
    @JSONField(name="eventId")
    public String strEventId;
    /**
     * errorCode and warnCode hold the ids that setEnumErrorCode and setEnumWarnCode copy from the
     * enums.
     */
    public int errorCode;
    public int warnCode;
    public float glucoseEstimate;
    public float glucoseEstimateMG;
    /**
     * Display values; getGlucose returns showGluMG for the MG units and showGlu for every other
     * unit.
     */
    public float showGlu;
    public float showGluMG;
    public int timeSampleNumber;
    public int HyperglycemiaEarlyWarnMinutes;
    public int HypoglycemiaEarlyWarnMinutes;
    public int GlucoseStatus;
    /**
     * Carried over JSON as "1" or "0"; fromJSON treats only 1 as true.
     */
    public boolean ableNewBGInput;
    public int CalibrationStatus;
    public float sensitivityCoefficient;
    public String algorithm;
    public float voltage;
    public int BEVoltage;
    public int WEVoltage;
    public int REVoltage;
    public int CEVoltage;
    public int bVoltage;
    /**
     * Not part of the JSON mapping: fromJSON leaves it false and toJson omits it, so it persists
     * only through the local store.
     */
    public boolean isGluFromTransmitter;


    /**
     * Builds a reading with fastjson's primitive getters, which return 0 for missing keys, so an
     * absent numeric field reads as 0 rather than failing; absent string fields stay null.
     */
    public static Glucose fromJSON(JSONObject jsonObject) {
        Glucose glucose = new Glucose();
        glucose.objId = jsonObject.getString("_id");
        glucose.useruid = jsonObject.getString("useruid");
        glucose.transId = jsonObject.getString("transId");
        glucose.glucoseId = jsonObject.getIntValue("glucoseId");
        glucose.year = jsonObject.getIntValue("year");
        glucose.month = jsonObject.getIntValue("month");
        glucose.day = jsonObject.getIntValue("day");
        glucose.hour = jsonObject.getIntValue("hour");
        glucose.minute = jsonObject.getIntValue("minute");
        glucose.time = new Date(jsonObject.getLongValue("time"));
        glucose.Iw = jsonObject.getFloatValue("Iw");
        glucose.Ib = jsonObject.getFloatValue("Ib");
        glucose.T = jsonObject.getFloatValue("T");
        glucose.bg = jsonObject.getFloatValue("bg");
        // bgMG is read as a float and truncated toward zero, so "99.7" becomes 99.
        glucose.bgMG = (int)jsonObject.getFloatValue("bgMG");
        glucose.BGCount = jsonObject.getIntValue("BGCount");
        glucose.BGICount = jsonObject.getIntValue("BGICount");
        glucose.trend = jsonObject.getIntValue("trend");
        glucose.strEventId = jsonObject.getString("eventId");
        glucose.errorCode = jsonObject.getIntValue("errorCode");
        glucose.warnCode = jsonObject.getIntValue("warnCode");
        glucose.glucoseEstimate = jsonObject.getFloatValue("glucoseEstimate");
        glucose.glucoseEstimateMG = jsonObject.getFloatValue("glucoseEstimateMG");
        glucose.showGlu = jsonObject.getFloatValue("showGlu");
        glucose.showGluMG = jsonObject.getFloatValue("showGluMG");
        glucose.timeSampleNumber = jsonObject.getIntValue("timeSampleNumber");
        glucose.ableNewBGInput = jsonObject.getIntValue("ableNewBGInput") == 1;
        glucose.CalibrationStatus = jsonObject.getIntValue("CalibrationStatus");
        glucose.deviceId = jsonObject.getString("deviceId");
        // The wire key "dataflag" maps to the inherited deleteFlag.
        glucose.deleteFlag = jsonObject.getIntValue("dataflag");
        glucose.operatetime = new Date(jsonObject.getLongValue("operatetime"));
        glucose.HyperglycemiaEarlyWarnMinutes = jsonObject.getIntValue("HyperglycemiaEarlyWarnMinutes");
        glucose.HypoglycemiaEarlyWarnMinutes = jsonObject.getIntValue("HypoglycemiaEarlyWarnMinutes");
        glucose.GlucoseStatus = jsonObject.getIntValue("GlucoseStatus");
        glucose.sensitivityCoefficient = jsonObject.getFloatValue("sensitivityCoefficient");
        glucose.algorithm = jsonObject.getString("algorithm");
        glucose.voltage = jsonObject.getFloatValue("voltage");
        glucose.BEVoltage = jsonObject.getIntValue("BEVoltage");
        glucose.WEVoltage = jsonObject.getIntValue("WEVoltage");
        glucose.REVoltage = jsonObject.getIntValue("REVoltage");
        glucose.CEVoltage = jsonObject.getIntValue("CEVoltage");
        glucose.bVoltage = jsonObject.getIntValue("bVoltage");
        return glucose;
    }

    /**
     * No-argument constructor used by fromJSON; the estimate fields and bgMG start at zero.
     */
    public Glucose() {
        this.glucoseEstimate = 0.0f;
        this.glucoseEstimateMG = 0.0f;
        this.bgMG = 0;
    }

    /**
     * Unpadded display form: hour 9 and minute 5 give "9:5".
     */
    public String getDate() {
        return  year + "/" + month + "/" +
                day + " " + hour + ":" + minute;
    }

    /**
     * Codes 6 and 9, and any value outside the listed cases, keep the unknown-error label.
     */
    public String getErrorString() {
        String error = "未知错误";
        switch (errorCode) {
            case 0:
                error = "血糖点错误 无";
                break;
            case 1:
                error = "血糖点错误 电流异常";
                break;
            case 2:
                error = "血糖点错误 高血糖";
                break;
            case 3:
                error = "血糖点错误 低血糖";
                break;
            case 4:
                error = "初始化完成";
                break;
            case 5:
                error = "血糖点错误 正常血糖点";
                break;
            case 7:
                error = "电流异常血糖恢复状态";
                break;
            case 8:
                error = "持续的低灵敏度";
                break;
            case 10:
                error = "由于突跳而造成的连续血糖异常";
                break;
            default:
                break;
        }

        return error;
    }

    /**
     * Zero-pads month, day, hour and minute to two digits and always ends in ":00" seconds, so
     * minute 5 becomes "05" while 12 stays "12".
     */
    public String getFullDate() {
        return year + "-" + ((month < 10) ? "0" + month : month) + "-" +
                ((day < 10) ? "0" + day : day) + " " + ((hour < 10)? "0" + hour : hour) + ":" +
                ((minute < 10)? "0" + minute : minute) + ":00" ;
    }

    /**
     * Only MG_CUSTOM and MG select the mg value; any other unit id, including an unknown one,
     * returns showGlu.
     */
    public float getGlucose(int unit) {
        float glucose = showGlu;
        if(unit == enumUnit.MG_CUSTOM.getId() || unit == enumUnit.MG.getId()) {
            glucose = showGluMG;
        }
        return glucose;
    }

    /**
     * Codes other than -3..2 and 10 keep the unknown-trend label.
     */
    public String getTrendString() {
        String trend = "未知趋势";
        switch (this.trend) {
            case -3:
                trend = "快速下降趋势- 且血糖值mm <5";
                break;
            case -2:
                trend = "快速下降趋势";
                break;
            case -1:
                trend = "中速下降趋势";
                break;
            case 0:
                trend = "平稳趋势";
                break;
            case 1:
                trend = "中速上升趋势";
                break;
            case 2:
                trend = "快速上升趋势";
                break;
            case 10:
                trend = "没有趋势";
                break;
        }

        return trend;
    }

    /**
     * True as soon as errorCode equals one of the given enum ids; called with no arguments it
     * returns false.
     */
    public boolean isErrorOf(enumError... errors) {
        for (enumError error : errors) {
            if (errorCode == error.getErrorId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check against raw integer codes.
     */
    public boolean isErrorOf(int... errors) {
        for (int error : errors) {
            if (errorCode == error) {
                return true;
            }
        }
        return false;
    }

    /**
     * Trend counterpart of isErrorOf; an empty argument list gives false.
     */
    public boolean isTrendOf(enumTrend... trends) {
        for (enumTrend t : trends) {
            if (trend == t.getTrendId()) {
                return true;
            }
        }
        return false;
    }

    public void setEnumErrorCode(enumError err) {
        this.errorCode = err.getErrorId();
    }

    public void setEnumWarnCode(enumWarn warn) {
        this.warnCode = warn.getWarnId();
    }

    public void setEnumTrend(enumTrend trend) {
        this.trend = trend.getTrendId();
    }

    /**
     * Sets the calendar fields and rebuilds time from them in the default time zone. Month is
     * 1-based here, so 3 reaches Calendar as 2. The seconds come from the current clock and the
     * milliseconds are zeroed.
     */
    public void setTime(int year, int month, int day, int hour, int minute) {
        this.year  = year;
        this.month = month;
        this.day   = day;
        this.hour  = hour;
        this.minute= minute;

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute, calendar.get(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, 0);
        this.time = calendar.getTime();
    }

    /**
     * Writes nearly every number as its String.valueOf text, so bg 5.6f becomes "5.6", and writes
     * booleans as "1" or "0", under the keys fromJSON reads. time must be non-null because its
     * millis are read directly, whereas a null operatetime becomes an empty string.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("_id", objId);
        json.put("useruid", useruid);
        json.put("transId", transId);
        json.put("glucoseId", String.valueOf(glucoseId));
        json.put("year", String.valueOf(year));
        json.put("month", String.valueOf(month));
        json.put("day", String.valueOf(day));
        json.put("hour", String.valueOf(hour));
        json.put("minute", String.valueOf(minute));
        json.put("time", String.valueOf(time.getTime()));
        json.put("Iw", String.valueOf(Iw));
        json.put("Ib", String.valueOf(Ib));
        json.put("T", String.valueOf(T));
        json.put("bg", String.valueOf(bg));
        json.put("bgMG", String.valueOf(bgMG));
        json.put("BGCount", String.valueOf(BGCount));
        json.put("BGICount", String.valueOf(BGICount));
        json.put("trend", String.valueOf(trend));
        json.put("eventId", strEventId);
        json.put("errorCode", String.valueOf(errorCode));
        json.put("warnCode", String.valueOf(warnCode));
        json.put("glucoseEstimate", String.valueOf(glucoseEstimate));
        json.put("glucoseEstimateMG", String.valueOf(glucoseEstimateMG));
        json.put("showGlu", String.valueOf(showGlu));
        json.put("showGluMG", String.valueOf(showGluMG));
        json.put("timeSampleNumber", String.valueOf(timeSampleNumber));
        json.put("ableNewBGInput", ableNewBGInput ? "1" : "0");
        json.put("CalibrationStatus", String.valueOf(CalibrationStatus));
        json.put("deviceId", deviceId);
        json.put("dataflag", String.valueOf(deleteFlag));
        json.put("operatetime", operatetime == null ? "" : String.valueOf(operatetime.getTime()));
        json.put("HyperglycemiaEarlyWarnMinutes", String.valueOf(HyperglycemiaEarlyWarnMinutes));
        json.put("HypoglycemiaEarlyWarnMinutes", String.valueOf(HypoglycemiaEarlyWarnMinutes));
        json.put("GlucoseStatus", String.valueOf(GlucoseStatus));
        json.put("sensitivityCoefficient", String.valueOf(sensitivityCoefficient));
        json.put("algorithm", algorithm);
        json.put("voltage", String.valueOf(voltage));
        json.put("BEVoltage", String.valueOf(BEVoltage));
        json.put("WEVoltage", String.valueOf(WEVoltage));
        json.put("REVoltage", String.valueOf(REVoltage));
        json.put("CEVoltage", String.valueOf(CEVoltage));
        json.put("bVoltage", String.valueOf(bVoltage));
        // A fixed client version tag is added to every payload; fromJSON does not read it back.
        json.put("Version", "Android_3.8.22.0");
        return json;
    }

    /**
     * Routes any logging or string concatenation of a reading through the summary below.
     */
    @Override
    public String toString() {
        return toLogSummary();
    }

    /**
     * Lists only selected fields and passes objId and transId through LogMask.tail; useruid,
     * deviceId and the raw currents and voltages are left out.
     */
    public String toLogSummary() {
        return "Glucose{" +
                "id=" + LogMask.tail(objId) +
                ", transId=" + LogMask.tail(transId) +
                ", glucoseId=" + glucoseId +
                ", time=" + time +
                ", bg=" + bg +
                ", showGlu=" + showGlu +
                ", glucoseEstimate=" + glucoseEstimate +
                ", trend=" + trend +
                ", errorCode=" + errorCode +
                ", warnCode=" + warnCode +
                ", glucoseStatus=" + GlucoseStatus +
                ", calibrationStatus=" + CalibrationStatus +
                ", bgCount=" + BGCount +
                ", ableNewBGInput=" + ableNewBGInput +
                ", algorithm=" + algorithm +
                ", isGluFromTransmitter=" + isGluFromTransmitter +
                '}';
    }
}
