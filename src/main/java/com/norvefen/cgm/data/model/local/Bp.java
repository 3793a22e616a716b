/*
 * Holds one blood pressure reading (systolic, diastolic and pulse) together with the user, device
 * and meter it came from, as an ObjectBox entity. It maps that reading to and from a JSON form
 * whose keys differ from the field names, such as SphygmomanometerSN for sn. toJson writes numbers
 * and times as strings that fromJSON parses back, and toString prints that JSON.
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;

import java.util.Date;

/**
 * 血压
 * */
@Entity
public class Bp extends BaseModel {

    /**
     * 交易key
     * */
    @Index
    public String transid;
    /**
     * 用户账号
     * */
    @Index
    public String useruid;
    /**
     * 手环识别号
     * */
    public String emitterSn;
    /**
     * 用户手机号
     * */
    public String tel;
    /**
     * 收缩压
     * */
    public int sbp;
    /**
     * 舒张压
     * */
    public int dbp;
    /**
     * 脉搏
     * */
    public int pr;
    /**
     * 血压数据来源
     * */
    public int dataSource;
    /**
     * 血压计SN
     * */
    public String sn;
    /**
     * 血压计型号
     * */
    public String model;
    /**
     * 版本号
     * */
    public String version = "3.8.22.0";
    /**
     * 测量时间
     * */
    public Date measuretime;

    public static Bp fromJSON(JSONObject json) {
        Bp model = new Bp();
        model.objId = json.getString("_id");
        model.useruid = json.getString("UserUid");
        model.deviceId = json.getString("DeviceId");
        // DataFlag feeds deleteFlag; an empty or missing value gives 0, and any other text must be
        // an integer or Integer.valueOf throws NumberFormatException.
        model.deleteFlag=TextUtils.isEmpty(json.getString("DataFlag"))?0:Integer.valueOf(json.getString("DataFlag"));
        model.operatetime = TextUtils.isEmpty(json.getString("OperateTime"))?null:new Date(Long.valueOf(json.getString("OperateTime")));
        // MeasureTime is epoch milliseconds as text; empty maps to null, the same form toJson
        // writes for a null measuretime.
        model.measuretime = TextUtils.isEmpty(json.getString("MeasureTime"))?null:new Date(Long.valueOf(json.getString("MeasureTime")));
        model.transid = json.getString("TransId");
        model.emitterSn = json.getString("EmitterSN");
        model.tel = json.getString("Tel");
        // Unlike DataSource, the three readings have no empty check: a missing Sbp, Dbp or
        // PulseRate reaches Integer.valueOf as null and throws NumberFormatException.
        model.sbp = Integer.valueOf(json.getString("Sbp"));
        model.dbp = Integer.valueOf(json.getString("Dbp"));
        model.pr = Integer.valueOf(json.getString("PulseRate"));
        model.dataSource = TextUtils.isEmpty(json.getString("DataSource"))? 0 : Integer.parseInt(json.getString("DataSource"));
        model.sn = json.getString("SphygmomanometerSN");
        model.model = json.getString("SphygmomanometerModel");
        // Replaces the field's default version with the JSON value even when that value is null,
        // so the default only remains on objects built with new Bp().
        model.version = json.getString("Version");
        return model;
    }

    public JSONObject toJson () {
        JSONObject json = new JSONObject();
        json.put("_id", objId);
        json.put("UserUid", useruid);
        json.put("DeviceId", deviceId);
        json.put("DataFlag", String.valueOf(deleteFlag));
        // A null time becomes "", which fromJSON turns back into null, so a missing time survives
        // the round trip.
        json.put("OperateTime", operatetime == null ? "" : String.valueOf(operatetime.getTime()));
        json.put("MeasureTime", measuretime == null ? "" : String.valueOf(measuretime.getTime()));
        json.put("TransId", transid);
        json.put("EmitterSN", emitterSn);
        json.put("Tel", tel);
        // Numbers go out as strings, for example sbp 120 as "120", matching the string parsing in
        // fromJSON.
        json.put("Sbp", String.valueOf(sbp));
        json.put("Dbp", String.valueOf(dbp));
        json.put("PulseRate", String.valueOf(pr));
        json.put("DataSource", String.valueOf(dataSource));
        json.put("SphygmomanometerSN", sn);
        json.put("SphygmomanometerModel", model);
        json.put("Version", version);
        return json;
    }

    @Override
    public String toString() {
        // Builds the full JSON object on every call, so printing a Bp serialises all its fields.
        return toJson().toString();
    }
}
