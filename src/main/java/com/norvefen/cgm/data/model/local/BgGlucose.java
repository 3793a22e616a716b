/*
 * Represents one blood glucose reading as an ObjectBox entity and converts it to and from a
 * fastjson JSONObject. fromJSON parses string-encoded numbers and epoch-millisecond times, then
 * derives year, month and day from the measurement time; toJson writes the same keys back as
 * strings. toLogSummary builds a masked log line, and getMeasurePointText turns a measuring point
 * id into a localized label through the application context.
 */
package com.norvefen.cgm.data.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;

import io.objectbox.annotation.Entity;

import java.util.Calendar;
import java.util.Date;

/**
 * 血糖
 */
@Entity
public class BgGlucose extends BaseModel {
    public static final String CALIBRATION_EFFECTIVE_CODE = "100";
    public static final String CALIBRATION_NONEFFECTIVE_CODE = "200";
    public static final int MEASURING_POINT_0 = 1;
    public static final int MEASURING_POINT_3 = 2;
    public static final int MEASURING_POINT_FASTING = 3; // 空腹
    public static final int MEASURING_POINT_AFTER_BREAKFAST = 4; // 早餐后
    public static final int MEASURING_POINT_BEFORE_LUNCH = 5; // 午餐前
    public static final int MEASURING_POINT_AFTER_LUNCH = 6; // 午餐后
    public static final int MEASURING_POINT_BEFORE_DINNER = 7; // 晚餐前
    public static final int MEASURING_POINT_AFTER_DINNER = 8; // 晚餐后
    public static final int MEASURING_POINT_BEFORE_SLEEP = 9; // 睡前
    public static final int MEASURING_POINT_RANDOM = 10; // 随机
    public static final String EFFECTIVE = "1";
    public static final String INVALID = "0";

    public String EmitterSN;              //发射器sn
    public String transid;
    public String patient_uid;      //用户id
    /**
     * Holds one of the MEASURING_POINT ids 1 to 10; fromJSON sets 0 when the key is absent.
     */
    public int measuring_point_id;  //测量点
    public Date measure_time;       //测量时间
    public float blood_glucose_level;//血糖值
    public String effect;           //有效无效
    public boolean is_reference;
    public String devicesn;         //序列号
    public int dataSource;          //数据来源
    /**
     * day, month and year are derived from measure_time by fromJSON in the device's default time
     * zone, with month running 1 to 12; all three are 0 when the time is missing.
     */
    public int day;
    public int month;
    public int year;

    /*
     *终端类型
     * */
    public String cgmDeviceType;
    public String measure_type;  // 测量类型
    public String Tel;
    public String Remarks;  // 备注

    public static BgGlucose fromJSON(JSONObject obj) {
        BgGlucose item = new BgGlucose();
        item.objId = obj.getString("_id");
        item.patient_uid = obj.getString("patient_uid");
        // Only the presence of the key is checked, so a present key must hold an integer string; a
        // null or non-numeric value makes Integer.valueOf throw.
        item.measuring_point_id = obj.containsKey("measuring_point_id") ? Integer.valueOf(obj.getString("measuring_point_id")) : 0;
        // fastjson's getString gives null for a missing key, and TextUtils.isEmpty treats null and
        // the empty string alike, so a missing or empty value leaves measure_time null; otherwise
        // it is read as epoch milliseconds.
        boolean isEmptyPointText = TextUtils.isEmpty(obj.getString("measure_time"));
        item.measure_time = isEmptyPointText ? null : new Date(Long.valueOf(obj.getString("measure_time")));
        boolean isEmptyBgText = TextUtils.isEmpty(obj.getString("blood_glucose_level"));
        item.blood_glucose_level = isEmptyBgText ? 0f : Float.valueOf(obj.getString("blood_glucose_level"));
        // Only the exact string 1 sets the flag; 0, true, or a missing key all give false.
        item.is_reference = !TextUtils.isEmpty(obj.getString("is_reference")) && obj.getString("is_reference").equals("1");
        item.devicesn = obj.getString("devicesn");
        item.deviceId = obj.getString("deviceId");
        item.dataSource = TextUtils.isEmpty(obj.getString("dataSource")) ? 0 : Integer.parseInt(obj.getString("dataSource"));
        // A missing flag defaults to 0, the same value as DELETE_FALSE.
        item.deleteFlag = TextUtils.isEmpty(obj.getString("dataflag")) ? 0 : Integer.valueOf(obj.getString("dataflag"));
        boolean isEmptyOpText = TextUtils.isEmpty(obj.getString("operatetime"));
        item.operatetime = isEmptyOpText ? null : new Date(Long.valueOf(obj.getString("operatetime")));
        if (null == item.measure_time) {
            item.year = 0;
            item.month = 0;
            item.day = 0;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(item.measure_time);
            item.year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so March comes back as 2 and is stored as 3.
            item.month = calendar.get(Calendar.MONTH) + 1;
            item.day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // effect and cgmDeviceType are not read from the JSON, so they stay null on the returned
        // item.
        item.measure_type = obj.getString("measure_type");
        item.transid = obj.getString("transid");
        item.EmitterSN = obj.getString("EmitterSN");
        item.Tel = obj.getString("Tel");
        item.Remarks = obj.getString("Remarks");

        return item;
    }

    public String getMeasurePointText() {
        return getMeasurePointText(measuring_point_id);
    }

    /**
     * Mirrors the keys fromJSON reads, with numbers encoded as strings, so the output can be
     * parsed back by fromJSON. measure_time must be set, because getTime is called on it directly
     * and a null throws NullPointerException. A null operatetime is written as the empty string,
     * which fromJSON reads back as null. year, month and day go out as integers, but fromJSON
     * ignores them and recomputes them from measure_time.
     */
    public JSONObject toJson() {
        final JSONObject obj = new JSONObject();
        obj.put("_id", objId);
        obj.put("patient_uid", patient_uid);
        obj.put("measuring_point_id", String.valueOf(measuring_point_id));
        obj.put("measure_time", String.valueOf(measure_time.getTime()));
        obj.put("blood_glucose_level", String.valueOf(blood_glucose_level));
        obj.put("is_reference", String.valueOf(is_reference ? 1 : 0));
        obj.put("dataSource", String.valueOf(dataSource));
        obj.put("devicesn", devicesn);
        obj.put("deviceId", deviceId);
        obj.put("dataflag", String.valueOf(deleteFlag));
        obj.put("year", year);
        obj.put("month", month);
        obj.put("day", day);
        obj.put("operatetime", operatetime == null ? "" : String.valueOf(operatetime.getTime()));
        obj.put("measure_type", measure_type);
        obj.put("transid", transid);
        obj.put("EmitterSN", EmitterSN);
        obj.put("Tel", Tel);
        obj.put("Remarks", Remarks);
        return obj;
    }

    /**
     * produce a non-sensitive summary for output to log (no patient_uid, full transid or devicesn).
     */
    public String toLogSummary() {
        // Tel is left out as well, while measure_time and the level are printed unmasked.
        return "BgGlucose{" +
                "id=" + LogMask.tail(objId) +
                ", transId=" + LogMask.tail(transid) +
                ", measurePoint=" + measuring_point_id +
                ", measureTime=" + measure_time +
                ", level=" + blood_glucose_level +
                ", isReference=" + is_reference +
                ", dataSource=" + dataSource +
                ", effect=" + effect +
                ", measureType=" + measure_type +
                ", hasDeviceSn=" + LogMask.present(devicesn) +
                ", hasRemarks=" + LogMask.present(Remarks) +
                '}';
    }

    /**
     * Static, so it can label a point id without an instance. It resolves text through
     * CGMApplication.getInstance(), so the application object must exist. Ids 1 through 10 map to
     * their labels. Any other value, including the 0 that fromJSON assigns when the key is absent,
     * returns null, so callers must handle null.
     */
    public static String getMeasurePointText(int measuring_point_id) {
        Context context = CGMApplication.getInstance();
        switch (measuring_point_id) {
            case MEASURING_POINT_0:
                return context.getString(R.string.zero);
            case MEASURING_POINT_3:
                return context.getString(R.string.three_time);
            case MEASURING_POINT_FASTING:
                return context.getString(R.string.limosis);
            case MEASURING_POINT_AFTER_BREAKFAST:
                return context.getString(R.string.after_breakfast);
            case MEASURING_POINT_BEFORE_LUNCH:
                return context.getString(R.string.before_lunch);
            case MEASURING_POINT_AFTER_LUNCH:
                return context.getString(R.string.after_lunch);
            case MEASURING_POINT_BEFORE_DINNER:
                return context.getString(R.string.before_dinner);
            case MEASURING_POINT_AFTER_DINNER:
                return context.getString(R.string.after_dinner);
            case MEASURING_POINT_BEFORE_SLEEP:
                return context.getString(R.string.before_sleep1);
            case MEASURING_POINT_RANDOM:
                return context.getString(R.string.random);
            default:
                return null;
        }
    }

}
