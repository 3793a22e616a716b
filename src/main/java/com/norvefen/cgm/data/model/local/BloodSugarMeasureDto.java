/*
 * Stores one blood-sugar reading as a database entity, holding the device, the time, the value and
 * a meal-related measuring-point code. A static lookup maps a reading's clock time to a point
 * code. The two instance getters store that code in measuring_point_id on first use while it is
 * still 0, and a static lookup turns a code into a localized label. toJson copies the fields into
 * a JSON object and writes the numeric ones as strings.
 */
package com.norvefen.cgm.data.model.local;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.utils.DateUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@Entity
public class BloodSugarMeasureDto extends BaseModel {
    @Index
    public String UserId;
    //型号名称
    public String ModelName;
    //蓝牙名
    public String BluetoothRadioName;
    //MAC地址
    public String MacAddr;
    //测量时间
    public long MeasureTime;
    //测量结果值
    public String Value;
    //单位
    public String Unit;
    //时间分段
    public String TimeSpan;
    //版本
    public String Version;
    //测量标注点ID
    public int measuring_point_id;
    //数据分组编号
    public String Groupid;
    // 备注
    public String Remarks;

    public static final int MEASURING_POINT_0 = 1;
    public static final int MEASURING_POINT_3 = 2;
    public static final int MEASURING_POINT_FASTING = 3; //空腹
    public static final int MEASURING_POINT_AFTER_BREAKFAST = 4; //早餐后
    public static final int MEASURING_POINT_BEFORE_LUNCH = 5; //午餐前
    public static final int MEASURING_POINT_AFTER_LUNCH = 6; //午餐后
    public static final int MEASURING_POINT_BEFORE_DINNER = 7; //晚餐前
    public static final int MEASURING_POINT_AFTER_DINNER = 8; //晚餐后
    public static final int MEASURING_POINT_BEFORE_SLEEP = 9; //睡前
    public static final int MEASURING_POINT_RANDOM = 10; //随机

    // 根据测量时刻推算测量标注点，时间无效时返回0
    public static int getMeasurePoint(long time) {
        // A zero or negative time skips straight to returning 0, as does a parse failure caught
        // below.
        if (time > 0) {
            try {
                // Both the reading and every bound are reduced to an hour and a minute on the same
                // epoch day, so only the clock time is compared.
                SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
                String now = DateUtil.formatCustomPattern("HH:mm", new Date(time));
                Date date = sf.parse(now);
                // after and before are strict, so each lower bound sits one minute early: 04:00 is
                // after 3:59 and before 7:00 and yields FASTING, while 07:00 fails this test and
                // yields AFTER_BREAKFAST.
                if (date.after(sf.parse("3:59")) && date.before(sf.parse("7:00"))) {
                    return MEASURING_POINT_FASTING;
                } else if (date.after(sf.parse("6:59")) && date.before(sf.parse("11:00"))) {
                    return MEASURING_POINT_AFTER_BREAKFAST;
                } else if (date.after(sf.parse("10:59")) && date.before(sf.parse("13:00"))) {
                    return MEASURING_POINT_BEFORE_LUNCH;
                } else if (date.after(sf.parse("12:59")) && date.before(sf.parse("15:00"))) {
                    return MEASURING_POINT_AFTER_LUNCH;
                } else if (date.after(sf.parse("14:59")) && date.before(sf.parse("17:00"))) {
                    return MEASURING_POINT_BEFORE_DINNER;
                } else if (date.after(sf.parse("16:59")) && date.before(sf.parse("21:00"))) {
                    return MEASURING_POINT_AFTER_DINNER;
                } else if (date.after(sf.parse("20:59")) && date.before(sf.parse("24:00"))) {
                    return MEASURING_POINT_BEFORE_SLEEP;
                } else if (date.after(sf.parse("1:59")) && date.before(sf.parse("4:00"))) {
                    return MEASURING_POINT_3;
                } else {
                    return MEASURING_POINT_0;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getMeasurePointText() {
        // A 0 code is derived from MeasureTime and stored back into the field. If the time is not
        // positive the lookup returns 0 again, so the derivation repeats on each call and the text
        // lookup receives 0.
        if (measuring_point_id == 0) {
            measuring_point_id = getMeasurePoint(MeasureTime);
        }
        return getMeasurePointText(measuring_point_id);
    }

    /**
     * Same lazy fill as getMeasurePointText, but returns the code itself as a decimal string, for
     * example "3" for a 05:30 reading.
     */
    public String getMeasurePoint() {
        if (measuring_point_id == 0) {
            measuring_point_id = getMeasurePoint(MeasureTime);
        }
        return String.valueOf(measuring_point_id);
    }

    /**
     * Reads measuring_point_id directly without the lazy fill, so a reading that never went
     * through a getter exports "0".
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // objId, deviceId and deleteFlag are inherited from BaseModel; deleteFlag is written under
        // the key dataflag.
        jsonObject.put("_id", objId);
        jsonObject.put("UserId", UserId);
        jsonObject.put("ModelName", ModelName);
        jsonObject.put("BluetoothRadioName", BluetoothRadioName);
        jsonObject.put("MacAddr", MacAddr);
        jsonObject.put("MeasureTime", String.valueOf(MeasureTime));
        jsonObject.put("Value", Value);
        jsonObject.put("Unit", Unit);
        jsonObject.put("TimeSpan", TimeSpan);
        jsonObject.put("Version", Version);
        jsonObject.put("measuring_point_id", String.valueOf(measuring_point_id));
        jsonObject.put("Groupid", Groupid);
        jsonObject.put("Remarks", Remarks);
        jsonObject.put("DeviceId", deviceId);
        jsonObject.put("dataflag", String.valueOf(deleteFlag));
        return jsonObject;
    }

    public static String getMeasurePointText(int iId) {
        // Labels come from the application-wide instance, so this needs CGMApplication to have
        // been created before the call.
        Context context = CGMApplication.getInstance();
        switch (iId) {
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
        }
        // Any code without a case, including 0 from a failed time lookup, yields null, so callers
        // must handle a null label.
        return null;
    }
}
