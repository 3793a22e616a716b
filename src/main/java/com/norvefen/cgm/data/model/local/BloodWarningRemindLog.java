/*
 * Holds one high, low or upcoming-low blood sugar reminder for a user, with an ObjectBox link to a
 * Glucose entity, and converts it to and from a JSON form keyed by "_id".
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * 血糖警告提醒日志
 * */
@Entity
public class BloodWarningRemindLog extends BaseModel {
    /**
     * 高血糖提醒
     */
    public static final String HYPERGLYCEMIA_TYPE_CODE = "01";
    /**
     * 低血糖提醒
     */
    public static final String HYPOGLYCEMIA_TYPE_CODE = "02";
    /**
     * 即将发生的低血糖警告提醒
     */
    public static final String WARN_HYPOGLYCEMIA_TYPE_CODE = "03";

	public String UserUID;
	public Date RemindTime;
	public String RemindTypeCode;
	public String glucoseId;
    public String BloodHighLineValue;
    public String BloodLowLineValue;
    public String BloodValue;
    public String Version;
    /**
     * Set by BloodWarningRemindLogCursor when the entity is stored; transient so it is not
     * serialised with the entity.
     */
    public transient BoxStore __boxStore;
    /**
     * Bound to the remindGlucose relation in BloodWarningRemindLog_; the cursor stores its target
     * id separately from the plain glucoseId string.
     */
    public ToOne<Glucose> remindGlucose=new ToOne<>(this,BloodWarningRemindLog_.remindGlucose);

	public static BloodWarningRemindLog fromJSON(JSONObject json) {
		BloodWarningRemindLog model = new BloodWarningRemindLog();
		model.objId = json.getString("_id");
		model.UserUID = json.getString("UserUID");
		// RemindTime travels as a string of epoch milliseconds; an empty or missing value gives
		// null, while non-numeric text makes Long.valueOf throw NumberFormatException.
		model.RemindTime = TextUtils.isEmpty(json.getString("RemindTime"))?null:new Date(Long.valueOf(json.getString("RemindTime")));
		model.RemindTypeCode = json.getString("RemindTypeCode");
        model.glucoseId=json.getString("glucoseId");
        model.BloodHighLineValue=json.getString("BloodHighLineValue");
        model.BloodLowLineValue=json.getString("BloodLowLineValue");
        model.BloodValue=json.getString("BloodValue");
        model.Version=json.getString("Version");
        // deleteFlag and operatetime from BaseModel are not read here, so they stay as a new
        // instance has them.
        model.deviceId =json.getString("deviceId");
		return model;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
        json.put("_id", objId);
		json.put("UserUID", UserUID);
		// Writes RemindTime in the millisecond-string form that fromJSON parses; getTime is called
		// without a null check, so RemindTime must be set before serialising.
		json.put("RemindTime", String.valueOf(RemindTime.getTime()));
		json.put("RemindTypeCode", RemindTypeCode);
		json.put("glucoseId", glucoseId);
		json.put("BloodHighLineValue", BloodHighLineValue);
		json.put("BloodLowLineValue", BloodLowLineValue);
		json.put("BloodValue", BloodValue);
		json.put("Version", Version);
        json.put("deviceId", deviceId);
		return json;
	}
}
