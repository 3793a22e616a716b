/*
 * Stores one user event record as an ObjectBox entity, covering diet, medicine, insulin, sport,
 * weight and other kinds, which are told apart by eventId. Codes for source, meal time and
 * medicine time are kept as short digit strings. fromJson builds a new Event from a server JSON
 * object, and toJson writes one back with numbers as text. The list getters parse JSON held in the
 * ImageInfos, DietEventDetail and MedicineEventDetail strings, and fall back to splitting typeName
 * on "、". The static getEventImage picks a drawable by eventId, with a separate variant when
 * source is the family code.
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.utils.DateUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Index;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity
public class Event extends BaseModel {
    /**
     * Values for the source field, which defaults to DATA_SOURCE_APP. getEventImage checks only
     * DATA_SOURCE_FAMILY.
     */
    public static final String DATA_SOURCE_APP="0";
    public static final String DATA_SOURCE_DOCTOR="1";
    public static final String DATA_SOURCE_4G_GLUCOSE_METER="2";
    public static final String DATA_SOURCE_SCALE="3";
    public static final String DATA_SOURCE_AI="4";
    public static final String DATA_SOURCE_FAMILY = "5";

    //餐前
    public static final String MEDICINE_TIME_BEFORE_MEAL="0";
    //饭后
    public static final String MEDICINE_TIME_AFTER_MEAL="1";
    //餐时
    public static final String MEDICINE_TIME_WITH_MEAL="2";
    //睡前
    public static final String MEDICINE_TIME_BEFORE_SLEEP="3";

    /**
     * eatFlag defaults to "0", the same text as EAT.
     */
    public static final String EAT = "0";
    public static final String NOT_EAT = "1";

    /**
     * These are the same strings, "0" through "3", as the MEDICINE_TIME codes, so a value in
     * eatTime does not by itself show which set it belongs to.
     */
    public static final String EAT_TIME_BREAKFAST="0";
    public static final String EAT_TIME_LUNCH="1";
    public static final String EAT_TIME_DINNER="2";
    public static final String EAT_TIME_EXTRA="3";

    /**
     * Serialized under the JSON key "useruid" and indexed, so queries by user can use the index.
     */
    @JSONField(name = "useruid")
    @Index
    public String userUid;
    public Date eventTime;
    public int year;
    public int month;
    public int day;
    public String name;
    public int eventId;
    public String lastGluId;
    public String nextGluId;
    /**
     * Written out by toJson as String.valueOf, so 5.6f becomes "5.6".
     */
    public float resulGlu;
    public String content = "";//内容字段，对应用户自己输入的标签
    public String transId;
    public String eatTime = "";//餐次字段
    public String typeName = ""; //标签名称
    public String useCount = ""; //用药次数，和标签相对应，多个次数以、符合隔开，与标签的顺序对应
    public Date eventEndTime;
    public String source = DATA_SOURCE_APP;//标签数据来源，0 app，1 医生端，2智能设备
    public String eatFlag = "0"; //是否已吃标记，值为0或1
    public String weight; //对应称的值
    public String ImageInfos = "";
    public String DietEventDetail = "";
    public String MedicineEventDetail = "";
    public String wxUserid;

    /**
     * Ignores this and returns a fresh Event. Keys missing from the JSON give null for strings and
     * dates and 0 for eventId and resulGlu, which replaces defaults such as "" for eatTime or "0"
     * for source. year, month, day, content and transId are not read.
     */
    public Event fromJson(JSONObject jsonObject){
        Event event = new Event();
        event.userUid = jsonObject.getString("useruid");
        event.objId = jsonObject.getString("_id");
        event.eventTime = jsonObject.getDate("eventTime");
        event.name = jsonObject.getString("name");
        event.eventId = jsonObject.getIntValue("eventId");
        event.lastGluId = jsonObject.getString("lastGluId");
        event.nextGluId = jsonObject.getString("nextGluId");
        event.resulGlu = jsonObject.getFloatValue("resulGlu");
        event.operatetime = jsonObject.getDate("operatetime");
        event.deviceId = jsonObject.getString("deviceId");
        event.eatTime = jsonObject.getString("eatTime");
        event.typeName = jsonObject.getString("typeName");
        event.useCount = jsonObject.getString("useCount");
        event.eventEndTime = jsonObject.getDate("eventEndTime");
        event.source = jsonObject.getString("source");
        event.eatFlag = jsonObject.getString("eatFlag");
        event.weight = jsonObject.getString("weight");
        event.ImageInfos = jsonObject.getString("ImageInfos");
        event.DietEventDetail = jsonObject.getString("DietEventDetail");
        event.MedicineEventDetail = jsonObject.getString("MedicineEventDetail");
        event.wxUserid = jsonObject.getString("wxUserId");
        return event;
    }

    public enumEvent getEnumEvent() {
        return enumEvent.getEnumEvent(eventId);
    }

    /**
     * Delegates to the static overload with this event's eventId and source.
     */
    public int getEventImage(){
        return getEventImage(this);
    }

    /**
     * ImageInfos must be a JSON array of objects. Non-empty UrlPath values are collected in order,
     * so [{"UrlPath":"a"},{"UrlPath":""}] gives ["a"]. The result is null, never an empty list,
     * when the string is empty, the array is empty, no URL is found or parsing throws.
     */
    public List<String> getImageUrl(){
        try {
            if (!TextUtils.isEmpty(ImageInfos)) {
                JSONArray jsonArray = JSON.parseArray(ImageInfos);
                if (jsonArray.size() > 0) {
                    List<String> imageUrls = new ArrayList<>();
                    for (int i =0; i< jsonArray.size();i++ ) {
                        JSONObject eventImage = jsonArray.getJSONObject(i);
                        String imageUrl = eventImage.getString("UrlPath");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            imageUrls.add(imageUrl);
                        }
                    }
                    if (!imageUrls.isEmpty()) {
                        return imageUrls;
                    }
                }
            }
        }catch (Exception e){
        }
        return null;
    }
    /**
     * Works like getImageUrl but reads UrlThumbnailPath. Entries lacking one key are dropped from
     * only one of the two lists, so their indexes need not line up.
     */
    public List<String> getThumbnailUrl(){
        try {
            if (!TextUtils.isEmpty(ImageInfos)) {
                JSONArray jsonArray = JSON.parseArray(ImageInfos);
                if (jsonArray.size() > 0) {
                    List<String> imageUrls = new ArrayList<>();
                    for (int i =0; i< jsonArray.size();i++ ) {
                        JSONObject eventImage = jsonArray.getJSONObject(i);
                        String imageUrl = eventImage.getString("UrlThumbnailPath");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            imageUrls.add(imageUrl);
                        }
                    }
                    if (!imageUrls.isEmpty()) {
                        return imageUrls;
                    }
                }
            }
        }catch (Exception e){
        }
        return null;
    }

    /**
     * Answers only for DIET events and returns null for any other eventId. Detail JSON takes
     * priority; otherwise each piece of typeName becomes a FoodInfo with only its name set.
     */
    public List<FoodInfo> getFoodInfo(){
        if (eventId == enumEvent.DIET.getEventId()) {
            if (!TextUtils.isEmpty(DietEventDetail)) {
                // Parse errors here are not caught, unlike in the image getters, so malformed
                // DietEventDetail throws to the caller.
                return JSON.parseArray(DietEventDetail, FoodInfo.class);
            } else if (!TextUtils.isEmpty(typeName)) {
                // String.split never returns null and drops trailing empty pieces but keeps
                // leading ones. "rice、egg" gives two items, "rice、" gives one, and "、rice" gives
                // an empty-named item first.
                String[] foods = typeName.split("、");
                if (foods != null && foods.length > 0) {
                    List<FoodInfo> foodInfos = new ArrayList<>();
                    for (String food:foods) {
                        FoodInfo foodInfo = new FoodInfo();
                        foodInfo.name = food;
                        foodInfos.add(foodInfo);
                    }
                    return foodInfos;
                }
            }
        }
        return null;
    }

    /**
     * Applies to the four medicine-like event kinds. Detail JSON takes priority, and parse errors
     * propagate; otherwise names come from typeName and amounts from useCount.
     */
    public List<MedicineInfo> getMedicineInfo(){
        if (eventId == enumEvent.MEDICINE.getEventId()
                || eventId == enumEvent.INSULIN.getEventId()
                || eventId == enumEvent.BASE_INSULIN.getEventId()
                || eventId == enumEvent.GLP.getEventId()) {
            if (!TextUtils.isEmpty(MedicineEventDetail)) {
                return JSON.parseArray(MedicineEventDetail, MedicineInfo.class);
            } else if (!TextUtils.isEmpty(typeName)) {
                String[] medicines = typeName.split("、");
                // A null useCount becomes an empty array, so every Amount is then null.
                String[] counts = useCount == null ? new String[0] : useCount.split("、");
                List<MedicineInfo> foodInfos = new ArrayList<>();
                for (int i = 0; i < medicines.length; i++) {
                    String medicine = medicines[i];
                    // Blank names are skipped but i still advances, which keeps counts aligned by
                    // position. For "A、 、C" with "1、2、3", A gets 1 and C gets 3. For "A、B、C" with
                    // "1、2", C gets null.
                    if (!TextUtils.isEmpty(medicine.trim())) {
                        MedicineInfo medicineInfo = new MedicineInfo(medicine.trim());
                        medicineInfo.Amount = i < counts.length ? counts[i] : null;
                        foodInfos.add(medicineInfo);
                    }
                }
                // Can be an empty list when every name is blank, unlike the null returned for
                // other event kinds.
                return foodInfos;
            }
        }
        return null;
    }

    /**
     * True only when eatTime is exactly one of "0" through "3". The empty and "null" tests reject
     * those inputs early.
     */
    public boolean isValidEatTime(){

        return (!TextUtils.isEmpty(eatTime) && !eatTime.equalsIgnoreCase("null"))
                && (TextUtils.equals(eatTime,EAT_TIME_BREAKFAST)
                || TextUtils.equals(eatTime,EAT_TIME_LUNCH)
                || TextUtils.equals(eatTime,EAT_TIME_DINNER)
                || TextUtils.equals(eatTime,EAT_TIME_EXTRA));
    }

    /**
     * Accepts the same four strings as isValidEatTime, because the two code sets share values.
     */
    public boolean isValidMedicineEatTime(){
        return (!TextUtils.isEmpty(eatTime) && !eatTime.equalsIgnoreCase("null"))
                && (TextUtils.equals(eatTime,MEDICINE_TIME_BEFORE_MEAL)
                || TextUtils.equals(eatTime,MEDICINE_TIME_AFTER_MEAL)
                || TextUtils.equals(eatTime,MEDICINE_TIME_WITH_MEAL)
                || TextUtils.equals(eatTime,MEDICINE_TIME_BEFORE_SLEEP));
    }

    /**
     * operatetime must be non-null, because its getTime is called unguarded. deleteFlag goes out
     * under the key "dataflag", numbers are sent as strings, and a null eventEndTime is written as
     * "".
     */
    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("_id",this.objId);
        jsonObject.put("useruid",this.userUid);
        jsonObject.put("eventTime",DateUtil.formatDate2MillsString(eventTime));
        jsonObject.put("name",this.name);
        jsonObject.put("eventId",String.valueOf(this.eventId));
        jsonObject.put("transId",this.transId);
        jsonObject.put("lastGluId",this.lastGluId);
        jsonObject.put("nextGluId",this.nextGluId);
        jsonObject.put("content",this.content);
        jsonObject.put("resulGlu",String.valueOf(this.resulGlu));
        jsonObject.put("dataflag",String.valueOf(this.deleteFlag));
        jsonObject.put("operatetime",String.valueOf(this.operatetime.getTime()));
        jsonObject.put("eatTime",this.eatTime);
        jsonObject.put("typeName",this.typeName);
        jsonObject.put("useCount",this.useCount);
        jsonObject.put("eventEndTime",this.eventEndTime == null? "" :DateUtil.formatDate2MillsString(this.eventEndTime));
        jsonObject.put("source",this.source);
        jsonObject.put("eatFlag",this.eatFlag);
        jsonObject.put("weight",this.weight);
        jsonObject.put("ImageInfos",this.ImageInfos);
        jsonObject.put("DietEventDetail",this.DietEventDetail);
        jsonObject.put("MedicineEventDetail",this.MedicineEventDetail);
        jsonObject.put("wxUserid",this.wxUserid);
        return jsonObject;
    }

    @Override
    public String toString() {
        return "Event{" +
                "userUid='" + userUid + '\'' +
                ", eventTime=" + eventTime +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", name='" + name + '\'' +
                ", eventId=" + eventId +
                ", lastGluId='" + lastGluId + '\'' +
                ", nextGluId='" + nextGluId + '\'' +
                ", resulGlu=" + resulGlu +
                ", content='" + content + '\'' +
                ", transId='" + transId + '\'' +
                ", eatTime='" + eatTime + '\'' +
                ", typeName='" + typeName + '\'' +
                ", useCount='" + useCount + '\'' +
                ", eventEndTime=" + eventEndTime +
                ", source='" + source + '\'' +
                ", eatFlag='" + eatFlag + '\'' +
                ", weight='" + weight + '\'' +
                ", ImageInfos='" + ImageInfos + '\'' +
                ", DietEventDetail='" + DietEventDetail + '\'' +
                ", MedicineEventDetail='" + MedicineEventDetail + '\'' +
                ", wxUserid='" + wxUserid + '\'' +
                '}';
    }

    /**
     * event must be non-null; only its eventId and source are read.
     */
    public static int getEventImage(Event event) {
        return getEventImage(event.eventId, event.source);
    }

    /**
     * Only source "5" selects the family variant, and null or any other source gives the grey one.
     * An eventId outside the listed kinds gets the same icon as OTHER, so an unknown id from the
     * app source returns ic_event_other_grey.
     */
    public static int getEventImage(int eventId, String source) {
        boolean isFamily = TextUtils.equals(source,Event.DATA_SOURCE_FAMILY);
        if(eventId == enumEvent.SPORT.getEventId()){
            return isFamily ? R.drawable.ic_event_sports_family : R.drawable.ic_event_sports_grey;
        } else if(eventId == enumEvent.DIET.getEventId()){
            return isFamily ? R.drawable.ic_event_food_family : R.drawable.ic_event_food_grey;
        } else if(eventId == enumEvent.MEDICINE.getEventId()){
            return isFamily ? R.drawable.ic_event_oral_medicine_family : R.drawable.ic_event_oral_medicine_grey;
        } else if(eventId == enumEvent.INSULIN.getEventId()){
            return isFamily ? R.drawable.ic_event_meal_insulin_family : R.drawable.ic_event_meal_insulin_grey;
        } else if(eventId == enumEvent.GLP.getEventId()){
            return isFamily ? R.drawable.ic_event_glp_family : R.drawable.ic_event_glp_grey;
        } else if(eventId == enumEvent.BASE_INSULIN.getEventId()){
            return isFamily ? R.drawable.ic_event_base_insulin_family : R.drawable.ic_event_base_insulin_grey;
        } else if(eventId == enumEvent.OTHER.getEventId()){
            return isFamily ? R.drawable.ic_event_other_family : R.drawable.ic_event_other_grey;
        }else if (eventId == enumEvent.WEIGHT.getEventId()) {
            return isFamily ? R.drawable.ic_event_weight_family : R.drawable.ic_event_weight_grey;
        }
        return isFamily ? R.drawable.ic_event_other_family : R.drawable.ic_event_other_grey;
    }
}
