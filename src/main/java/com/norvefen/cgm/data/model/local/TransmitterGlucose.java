/*
 * Holds one glucose reading from a transmitter as an ObjectBox entity. Each value is kept in both
 * mmol/L and mg/dL, alongside raw electrode readings, status codes and the reading's time.
 * fromJSON and toJson map the fields, other than the local id, to and from a fastjson object under
 * the same keys; toJson writes numbers as strings, which fromJSON parses back. The timestamp
 * exists twice, as the year-to-minute parts and as the Date time, and setTime fills both together.
 * The other methods turn the integer error and trend codes into labels, compare them against enum
 * values, or pick the display value for a unit.
 */
package com.norvefen.cgm.data.model.local;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumTrend;
import com.norvefen.cgm.data.model.local.Enum.enumUnit;
import com.norvefen.cgm.data.model.local.Enum.enumWarn;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;

import java.util.Calendar;
import java.util.Date;

/**
 * ObjectBox persists the fields of this class together with those inherited from BaseModel. The
 * TransmitterGlucose_ metadata and the cursor's put both follow this field list, so adding or
 * renaming a field changes the stored schema.
 */
@Entity
public class TransmitterGlucose extends BaseModel {
    public  float Iw;
    /**
     * 辅助电极电流
     */
    public  float Ib;
    public  float T;
    /**
     * 血糖单位是 MMOL/L的血糖值
     */
    public float bg;
    /**
     *血糖单位是 mg/dl 的血糖值
     */
    public int bgMG = 0;
    /**
     * 手动标定次数
     */
    public int BGCount;
    /**
     * 接受成功血糖标定次数
     */
    public int BGICount;
    /**
     * 当前患者血糖趋势
     */
    public int trend;
    /**
     * fastjson serializes this field under the key eventId, the same key that fromJSON and toJson
     * use. Direct object serialization and the manual mapping therefore agree.
     */
    @JSONField(name="eventId")
    public String strEventId;
    /**
     * 发射端第一时间上传的错误码
     */
    public int errorCode;
    /**
     * 发射端第一时间上传的警告码
     */
    public int warnCode;
    /**
     * 血糖状态
     */
    public int GlucoseStatus;
    /**
     * 血糖标定状态
     */
    public int CalibrationStatus;
    /**
     * 发射端第一时间上传预测血糖值，血糖单位是
     * MMOL/L 的预测血糖值
     */
    public float glucoseEstimate = 0.0f;
    /**
     * 血糖单位是 mg/dl 的预测血糖值
     */
    public float glucoseEstimateMG = 0.0f;
    /**
     * 发射端第一时间显示的血糖，血糖单位为 MMOL/L
     */
    public float showGlu;
    /**
     * 发射端第一时间显示的血糖，血糖单位为 MG/dl
     */
    public float showGluMG;
    /**
     * 系统从开始工作到该次测量一共产生的血糖
     * 点数量
     */
    public int timeSampleNumber;
    public int HyperglycemiaEarlyWarnMinutes;
    public int HypoglycemiaEarlyWarnMinutes;
    /**
     * 是否允许标定
     */
    public boolean ableNewBGInput;
    /**
     *算法内部灵敏度系数
     */
    public float sensitivityCoefficient;
    /**
     * 发射端固件算法版本号
     */
    public  String algorithm;
    /**
     * 测量电压
     */
    public  float voltage;
    public  int BEVoltage;
    public  int WEVoltage;
    public  int REVoltage;
    public  int CEVoltage;
    public  int bVoltage;
    /**
     * 血糖点 ID
     */
    public int glucoseId;
    /**
     * 发射端 ID
     */
    public @Index String transId;
    /**
     * 用户 ID
     */
    public @Index String useruid;

    /**
     * Calendar parts of the reading time, with the month counting from 1. setTime writes them
     * together with time, but fromJSON reads each from its own key. The two forms match only as
     * far as the incoming data does.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * Epoch-based instant of the same reading. toJson reads its milliseconds directly, so it must
     * be non-null before serializing.
     */
    public Date time;

    /**
     * Builds an entity from a fastjson object. Missing numeric keys yield 0 and missing string
     * keys yield null. An absent time or operatetime therefore becomes the epoch instant rather
     * than null. The local id is not read from the JSON.
     */
    public static TransmitterGlucose fromJSON(JSONObject jsonObject) {
        TransmitterGlucose transmitterGlucose = new TransmitterGlucose();
        transmitterGlucose.objId = jsonObject.getString("_id");
        transmitterGlucose.useruid = jsonObject.getString("useruid");
        transmitterGlucose.transId = jsonObject.getString("transId");
        transmitterGlucose.glucoseId = jsonObject.getIntValue("glucoseId");
        transmitterGlucose.year = jsonObject.getIntValue("year");
        transmitterGlucose.month = jsonObject.getIntValue("month");
        transmitterGlucose.day = jsonObject.getIntValue("day");
        transmitterGlucose.hour = jsonObject.getIntValue("hour");
        transmitterGlucose.minute = jsonObject.getIntValue("minute");
        transmitterGlucose.time = new Date(jsonObject.getLongValue("time"));
        transmitterGlucose.Iw = jsonObject.getFloatValue("Iw");
        transmitterGlucose.Ib = jsonObject.getFloatValue("Ib");
        transmitterGlucose.T = jsonObject.getFloatValue("T");
        transmitterGlucose.bg = jsonObject.getFloatValue("bg");
        // bgMG is read as a float and then cast to int, so a value such as 120.7 truncates to 120.
        transmitterGlucose.bgMG = (int)jsonObject.getFloatValue("bgMG");
        transmitterGlucose.BGCount = jsonObject.getIntValue("BGCount");
        transmitterGlucose.BGICount = jsonObject.getIntValue("BGICount");
        transmitterGlucose.trend = jsonObject.getIntValue("trend");
        transmitterGlucose.strEventId = jsonObject.getString("eventId");
        transmitterGlucose.errorCode = jsonObject.getIntValue("errorCode");
        transmitterGlucose.warnCode = jsonObject.getIntValue("warnCode");
        transmitterGlucose.glucoseEstimate = jsonObject.getFloatValue("glucoseEstimate");
        transmitterGlucose.glucoseEstimateMG = jsonObject.getFloatValue("glucoseEstimateMG");
        transmitterGlucose.showGlu = jsonObject.getFloatValue("showGlu");
        transmitterGlucose.showGluMG = jsonObject.getFloatValue("showGluMG");
        transmitterGlucose.timeSampleNumber = jsonObject.getIntValue("timeSampleNumber");
        // Only the value 1 counts as true, matching the 1 or 0 that toJson writes.
        transmitterGlucose.ableNewBGInput = jsonObject.getIntValue("ableNewBGInput") == 1;
        transmitterGlucose.CalibrationStatus = jsonObject.getIntValue("CalibrationStatus");
        transmitterGlucose.deviceId = jsonObject.getString("deviceId");
        // The remote key dataflag maps to deleteFlag, and toJson writes it back under the same
        // key.
        transmitterGlucose.deleteFlag = jsonObject.getIntValue("dataflag");
        transmitterGlucose.operatetime = new Date(jsonObject.getLongValue("operatetime"));
        transmitterGlucose.HyperglycemiaEarlyWarnMinutes = jsonObject.getIntValue("HyperglycemiaEarlyWarnMinutes");
        transmitterGlucose.HypoglycemiaEarlyWarnMinutes = jsonObject.getIntValue("HypoglycemiaEarlyWarnMinutes");
        transmitterGlucose.GlucoseStatus = jsonObject.getIntValue("GlucoseStatus");
        transmitterGlucose.sensitivityCoefficient = jsonObject.getFloatValue("sensitivityCoefficient");
        transmitterGlucose.algorithm = jsonObject.getString("algorithm");
        transmitterGlucose.voltage = jsonObject.getFloatValue("voltage");
        transmitterGlucose.BEVoltage = jsonObject.getIntValue("BEVoltage");
        transmitterGlucose.WEVoltage = jsonObject.getIntValue("WEVoltage");
        transmitterGlucose.REVoltage = jsonObject.getIntValue("REVoltage");
        transmitterGlucose.CEVoltage = jsonObject.getIntValue("CEVoltage");
        transmitterGlucose.bVoltage = jsonObject.getIntValue("bVoltage");
        return transmitterGlucose;
    }

    /**
     * Joins the parts without padding, so month 3, day 5, hour 9, minute 7 give year/3/5 9:7. Use
     * getFullDate when a fixed-width form is needed.
     */
    public String getDate() {
        return year + "/" + month + "/" + day + " " + hour + ":" + minute;
    }

    /**
     * Maps errorCode to a fixed label. Codes 0 to 5, 7, 8 and 10 have their own text. Codes 6 and
     * 9, and any other value, fall through to the unknown-error label.
     */
    public String getErrorString() {
        String error = "";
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
                error = "未知错误";
                break;
        }
        return error;
    }

    /**
     * Pads month, day, hour and minute to two digits and always appends :00 seconds. For example,
     * month 3, day 5, hour 9, minute 7 give year-03-05 09:07:00. The year is written as stored,
     * without padding.
     */
    public String getFullDate() {
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day)
                + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":00";
    }

    /**
     * Returns showGluMG when the unit id matches MG or MG_CUSTOM. Every other id, including an
     * unknown one, gets showGlu in mmol/L.
     */
    public float getGlucose(int unitId) {
        return (unitId == enumUnit.MG_CUSTOM.getId() || unitId == enumUnit.MG.getId()) ? showGluMG : showGlu;
    }

    /**
     * Labels trend codes from 2 down to -3, plus 10. Any other code gets the unknown-trend text.
     */
    public String getTrendString() {
        String sTrend = "";
        switch (trend) {
            case 2:
                sTrend = "快速上升趋势";//快速上升趋势
                break;
            case 1:
                sTrend = "中速上升趋势";//中速上升趋势
                break;
            case 0:
                sTrend = "平稳趋势";//平稳趋势
                break;
            case -1:
                sTrend = "中速下降趋势";//中速下降趋势
                break;
            case -2:
                sTrend = "快速下降趋势";//快速下降趋势
                break;
            case -3:
                sTrend = "快速下降趋势- 且血糖值mm <5";//快速下降趋势- 且血糖值mm <5
                break;
            case 10:
                sTrend = "没有趋势";
                break;
            default:
                sTrend = "未知趋势";
                break;
        }
        return sTrend;
    }

    /**
     * True when errorCode equals the id of any given enum. It returns at the first match and gives
     * false for an empty argument list.
     */
    public boolean isErrorOf(enumError... errors) {
        for (enumError temp : errors) {
            if (this.errorCode == temp.getErrorId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching as isErrorOf, applied to trend and the enums' trend ids, and likewise false
     * when no enums are passed.
     */
    public boolean isTrendOf(enumTrend... trends) {
        for (enumTrend temp : trends) {
            if (this.trend == temp.getTrendId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores only the enum's numeric id, so getErrorString and both isErrorOf overloads read it
     * back as a plain code. The trend and warn setters below work the same way.
     */
    public void setEnumErrorCode(enumError error) {
        this.errorCode = error.getErrorId();
    }

    public void setEnumTrend(enumTrend trend) {
        this.trend = trend.getTrendId();
    }

    public void setEnumWarnCode(enumWarn warn) {
        this.warnCode = warn.getWarnId();
    }

    /**
     * Writes the five parts and rebuilds time from them in the default time zone, so both forms of
     * the timestamp stay in step.
     */
    public void setTime(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1, so month 3 becomes index 2. Seconds come
        // from the current clock, so two calls with the same arguments can give times up to 59
        // seconds apart.
        cal.set(year, month - 1, day, hour, minute, cal.get(Calendar.SECOND));
        // Clears milliseconds left over from Calendar.getInstance, so time carries whole seconds
        // only.
        cal.set(Calendar.MILLISECOND, 0);
        this.time = cal.getTime();
    }

    /**
     * Mirrors fromJSON key for key, writing numbers as strings and the boolean as 1 or 0. Requires
     * time to be set. A null operatetime becomes an empty string. A fixed Version key is added
     * that fromJSON does not read.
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
        json.put("deviceId", deviceId);//deviceId
        json.put("dataflag",String.valueOf(deleteFlag));//deleteFlag状态
        json.put("operatetime",operatetime == null ? "" : String.valueOf(operatetime.getTime()));//修改时间
        json.put("HyperglycemiaEarlyWarnMinutes",String.valueOf(HyperglycemiaEarlyWarnMinutes));//高血糖预警
        json.put("HypoglycemiaEarlyWarnMinutes",String.valueOf(HypoglycemiaEarlyWarnMinutes));//低血糖预警
        json.put("GlucoseStatus",String.valueOf(GlucoseStatus));//血糖状态
        json.put("sensitivityCoefficient",String.valueOf(sensitivityCoefficient));//算法灵敏度系数算法内部灵敏度系数
        json.put("algorithm",algorithm);//发射端固件算法版本号
        json.put("voltage",String.valueOf(voltage));//发射端测量电压
        json.put("BEVoltage",String.valueOf(BEVoltage));//发射端 BE 电压
        json.put("WEVoltage",String.valueOf(WEVoltage));//发射端 WE 电压
        json.put("REVoltage",String.valueOf(REVoltage));//发射端 RE 电压
        json.put("CEVoltage",String.valueOf(CEVoltage));//发射端 CE 电压
        json.put("bVoltage",String.valueOf(bVoltage));//发射端 B 电压
        json.put("Version","Android_3.8.22.0");
        return json;
    }

    /**
     * Lists this class's fields, then appends BaseModel's own toString output after the closing
     * brace.
     */
    @Override
    public String toString() {
        return "TransmitterGlucose{" +
                "id=" + id +
                ", objId='" + objId + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", operatetime=" + operatetime +
                ", deviceId='" + deviceId + '\'' +
                ", glucoseId=" + glucoseId +
                ", transId='" + transId + '\'' +
                ", useruid='" + useruid + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", time=" + time +
                ", Iw=" + Iw +
                ", Ib=" + Ib +
                ", T=" + T +
                ", bg=" + bg +
                ", bgMG=" + bgMG +
                ", BGCount=" + BGCount +
                ", BGICount=" + BGICount +
                ", trend=" + trend +
                ", strEventId='" + strEventId + '\'' +
                ", errorCode=" + errorCode +
                ", warnCode=" + warnCode +
                ", GlucoseStatus=" + GlucoseStatus +
                ", CalibrationStatus=" + CalibrationStatus +
                ", glucoseEstimate=" + glucoseEstimate +
                ", glucoseEstimateMG=" + glucoseEstimateMG +
                ", showGlu=" + showGlu +
                ", showGluMG=" + showGluMG +
                ", timeSampleNumber=" + timeSampleNumber +
                ", HyperglycemiaEarlyWarnMinutes=" + HyperglycemiaEarlyWarnMinutes +
                ", HypoglycemiaEarlyWarnMinutes=" + HypoglycemiaEarlyWarnMinutes +
                ", ableNewBGInput=" + ableNewBGInput +
                ", sensitivityCoefficient=" + sensitivityCoefficient +
                ", algorithm=" + algorithm +
                ", voltage=" + voltage +
                ", BEVoltage=" + BEVoltage +
                ", WEVoltage=" + WEVoltage +
                ", REVoltage=" + REVoltage +
                ", CEVoltage=" + CEVoltage +
                ", bVoltage=" + bVoltage +
                "} " + super.toString();
    }

    /**
     * Same as the enum overload but compares raw integer codes directly, returning false for an
     * empty list.
     */
    public boolean isErrorOf(int... errorCodes) {
        for (int temp : errorCodes) {
            if (this.errorCode == temp) {
                return true;
            }
        }
        return false;
    }
}
