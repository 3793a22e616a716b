/*
 * Holds one user's glucose display and alert preferences as a stored record, with defaults set by
 * the field initializers, and derives alert behaviour from them. The int alarm and the string
 * backgroundalarm hold codes in which 1, 3, 5 and 7 mean sound, 2, 3, 6 and 7 mean vibration, and
 * 0 to 3 allow notifications. The can* methods choose between the two codes by whether the app is
 * in the background. Limit setters keep the mmol/L and mg/dL copies in step with a factor of 18,
 * and the getters return the copy that matches unit. settingNewElementsIfNull fills fields left
 * empty or zero, copySetting transfers the configuration fields, and toJson writes them as mostly
 * string values.
 */
package com.norvefen.cgm.data.model.local;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.local.Enum.enumAlarm;
import com.norvefen.cgm.data.model.local.Enum.enumError;
import com.norvefen.cgm.data.model.local.Enum.enumUnit;

import io.objectbox.annotation.Entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * ObjectBox persists this class; the instance fields below are its stored properties, while the
 * static fields are shared constants and are not stored.
 */
@Entity
public class Setting extends BaseModel {

    // 血糖上限
    public static float LIMIT_HYPERGLYCEMIA_MM_DEFAULT = 11.1f;
    /**
     * These defaults are not final and are read by the field initializers each time a Setting is
     * built. The mg/dL value matches the mmol/L one under the setters' factor of 18: 11.1 × 18 =
     * 199.8, rounded to 200.
     */
    public static float LIMIT_HYPERGLYCEMIA_MG_DEFAULT = 200;
    // 血糖下限
    public static float LIMIT_HYPOGLYCEMIA_MM_DEFAULT = 3.9f;
    /**
     * 3.9 × 18 = 70.2, which rounds to the 70 used here.
     */
    public static float LIMIT_HYPOGLYCEMIA_MG_DEFAULT = 70;
    // 血糖录入默认值
    public static float LIMIT_BG_INPUT_MM_DEFAULT = 5.0f;
    /**
     * 5.0 × 18 = 90, so the two input defaults describe the same reading.
     */
    public static float LIMIT_BG_INPUT_MG_DEFAULT = 90f;
    // 告警：高值最小值
    public static final float ALARM_HYPERGLYCEMIA_MIN_MM = 3.3f;
    // 告警：低值最小值
    public static final float ALARM_HYPOGLYCEMIA_MIN_MM = 3.2f;

    // 蓝牙关闭通知提示时间30分钟
    public static final int BLUETOOTH_TIP_MINUTE = 30;
    // 默认血糖提醒时间
    public static final int DEFAULT_TIP_MINUTE = 15;

    // 关闭
    public static final int DISABLED = 0;
    // 开启
    public static final int ENABLED = 1;

    // 夜间免打扰默认时间
    public static final String NO_DISTURB_TIME_SLOT = "22:00-06:30";
    // 夜间免打扰默认开启日期
    public static final String NO_DISTURB_DATE = "0,1,2,3,4,5,6";

    // 自动语音播报内容类型
    public static final String AUTO_VOICE_TYPE_1 = "1";
    public static final String AUTO_VOICE_TYPE_2 = "2";
    public static final String AUTO_VOICE_TYPE_3 = "3";
    public static final String AUTO_VOICE_TYPE_4 = "4";

    // 铃响类型
    public static final String RING_TYPE_1 = "1";
    public static final String RING_TYPE_2 = "2";
    public static final String RING_TYPE_3 = "3";
    public static final String RING_TYPE_4 = "4";
    public static final String RING_TYPE_5 = "5";
    public static final String RING_TYPE_6 = "6";


    /**
     * Stored and sent as given; no method here reads or changes it.
     */
    public String Version;
    /**
     * fastjson uses the key "useruid" for this field when it serializes or parses the object, the
     * same key toJson writes by hand.
     */
    @JSONField(name = "useruid")
    public String userUid;
    /**
     * Foreground alert code, read directly by isSoundEnabled, isVibrationEnabled,
     * isNotificationEnabled and the foreground branch of each can* method.
     */
    public int alarm = enumAlarm.ALARM_NONE_NONEWS.getTypeId();// 声音、震动、提醒报警选项
    /**
     * Background alert code kept as text. When it is empty, the background checks first overwrite
     * it with the current alarm value. Text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String backgroundalarm = String.valueOf(enumAlarm.SOUND_SHAKE.getTypeId());// 后台状态下声音、震动

    /**
     * The four limit fields stay consistent only when they are written through
     * setLimit_hyperglycemia and setLimit_hypoglycemia; assigning one of them directly leaves its
     * partner unchanged.
     */
    public float limit_hyperglycemia_mm = LIMIT_HYPERGLYCEMIA_MM_DEFAULT;// 血糖上限 毫摩尔/升
    public float limit_hypoglycemia_mm = LIMIT_HYPOGLYCEMIA_MM_DEFAULT;// 血糖下限 毫摩尔/升
    public float limit_hyperglycemia_mg = LIMIT_HYPERGLYCEMIA_MG_DEFAULT;// 血糖上限 毫克/分升
    public float limit_hypoglycemia_mg = LIMIT_HYPOGLYCEMIA_MG_DEFAULT;// 血糖下限 毫克/分升
    /**
     * The alarm thresholds exist only in mmol/L and have no mg/dL copy. A value of zero counts as
     * unset in settingNewElementsIfNull.
     */
    public float alarm_hyperglycemia_mm = LIMIT_HYPERGLYCEMIA_MM_DEFAULT; // 告警：高值
    public float alarm_hypoglycemia_mm = LIMIT_HYPOGLYCEMIA_MM_DEFAULT; // 告警：低值
    /**
     * State fields take DISABLED (0) or ENABLED (1); each paired Minute field holds a reminder
     * interval in minutes.
     */
    public int hypoglycemiaNotificationState = ENABLED;
    public int hypoglycemiaNotificationMinute = DEFAULT_TIP_MINUTE;
    public int hyperglycemiaNotificationState = ENABLED;
    public int hyperglycemiaNotificationMinute = DEFAULT_TIP_MINUTE;
    public int AutoVoicePlayConfig = DISABLED;
    public int AutoVoicePlayNotificationMinute = DEFAULT_TIP_MINUTE;
    public int bluetoothNotificationState = ENABLED;
    /**
     * Defaults to BLUETOOTH_TIP_MINUTE (30), separate from the 15-minute
     * bluetoothNotificationMinute.
     */
    public int bluetoothConfig = BLUETOOTH_TIP_MINUTE;
    public int bluetoothNotificationMinute = DEFAULT_TIP_MINUTE;
    public int notDisturbState = DISABLED;//状态
    /**
     * A time slot written as "HH:mm-HH:mm", defaulting to 22:00 through 06:30.
     */
    public String notDisturbConfig = NO_DISTURB_TIME_SLOT;//保存配置时间
    /**
     * Comma-separated day numbers 0 to 6. When this is empty or the text "null",
     * settingNewElementsIfNull resets the whole notification group.
     */
    public String notDisturbDays = NO_DISTURB_DATE;//保存开启日期
    /**
     * These three switches are strings "0" or "1" and are read through isOpenCareMode, isOpenVoice
     * and enableShowYesterdayData.
     */
    public String EnableCareMode = String.valueOf(DISABLED);//关怀模式开关
    public String EnableCareVoicePlay = String.valueOf(ENABLED);//关怀模式语音播报
    public String EnableShowYesterdayData = String.valueOf(ENABLED);//开启关闭显示昨日曲线

    // 毫摩尔/升
    public float glu_mm = LIMIT_BG_INPUT_MM_DEFAULT; // 血糖值 毫摩尔/升
    // 毫克/分升
    public float glu_mg = LIMIT_BG_INPUT_MG_DEFAULT;// 血糖值 毫克/分升
    // 血糖单位
    public int unit = enumUnit.MM.getId();
    public Date timeGlu;// 血糖测量时间
    public boolean isNewBg = false;// 是否是最新血糖
    public int newBgError = enumError.NONE.getErrorId();// 最新血糖异常
    public String HypoglycemicRingingType = RING_TYPE_1;//低血糖铃声类型
    public String HyperglycemicRingingType = RING_TYPE_1;//高血糖铃声类型
    /**
     * The severe-low alert defaults to a different ring type (2) from the ordinary high and low
     * alerts (1).
     */
    public String SevereHypoglycemicRingingType = RING_TYPE_2;//严重低血糖铃声类型

    /**
     * Rapid rise and rapid fall alerts start disabled, unlike the high and low alerts, which start
     * enabled.
     */
    public int rapidRiseNotificationState = DISABLED;//血糖急升状态
    public int rapidRiseNotificationMinute = DEFAULT_TIP_MINUTE;//急升提醒间隔时间
    public String RapidRiseRingingType = RING_TYPE_5;//铃声类型

    public int rapidFallNotificationState = DISABLED;//血糖急降状态
    public int rapidFallNotificationMinute = DEFAULT_TIP_MINUTE;//急降提醒间隔时间
    public String RapidFallRingingType = RING_TYPE_6;//铃声类型

    public String AutoVoicePlayContent = AUTO_VOICE_TYPE_4;//自动语音播放内容

    //判断是否显示昨日曲线
    public boolean enableShowYesterdayData() {
        // An empty value counts as on, so the curve shows by default; any text other than "1",
        // including "0", turns it off.
        if (TextUtils.isEmpty(EnableShowYesterdayData))
            return true;
        return EnableShowYesterdayData.equals(String.valueOf(Setting.ENABLED));
    }
    //判断是否开启GlucoseCare关怀模式
    public boolean isOpenCareMode() {
        // Unlike the other two switch checks, an empty value here counts as off.
        if (TextUtils.isEmpty(EnableCareMode))
            return false;
        return EnableCareMode.equals(String.valueOf(Setting.ENABLED));
    }
    //判断是否开启GlucoseCare语音播报
    public boolean isOpenVoice() {
        // An empty value counts as on, in line with the field's default of "1".
        if (TextUtils.isEmpty(EnableCareVoicePlay))
            return true;
        return EnableCareVoicePlay.equals(String.valueOf(Setting.ENABLED));
    }
    public boolean isBackgroundNotificationEnabled() {
        // Side effect: an empty backgroundalarm is replaced with the alarm value, so later reads
        // and toJson see the copied code.
        if (TextUtils.isEmpty(backgroundalarm)) {
            backgroundalarm = String.valueOf(alarm);
        }
        int temp = Integer.parseInt(backgroundalarm);
        // Codes 0 to 3 allow notifications, so alarm 5 copied in as "5" gives false.
        return (temp >= 0 && temp < 4);
    }

    public boolean isBackgroundSoundEnabled() {
        if (TextUtils.isEmpty(backgroundalarm)) {
            backgroundalarm = String.valueOf(alarm);
        }
        int temp = Integer.parseInt(backgroundalarm);
        // Sound is on for odd codes 1 to 7, so "3" gives sound here and vibration in the check
        // below.
        return (temp == 1 || temp == 3 || temp == 5 || temp == 7);
    }

    public boolean isBackgroundVibrationEnabled() {
        if (TextUtils.isEmpty(backgroundalarm)) {
            backgroundalarm = String.valueOf(alarm);
        }
        int temp = Integer.parseInt(backgroundalarm);
        // Vibration is on for codes 2, 3, 6 and 7; code 1 gives sound only, so this returns false.
        return (temp == 2 || temp == 3 || temp == 6 || temp == 7);
    }

    /*
     * 判断当前是否可以发提醒（后台时按后台设置判断）
     */
    public boolean canNotification() {
        // Whether the app is in the background is read on every call, so the same Setting can
        // answer differently as the app moves between foreground and background.
        if (CGMApplication.getInstance().isAppInBackground()) {
            if (TextUtils.isEmpty(backgroundalarm)) {
                backgroundalarm = String.valueOf(alarm);
            }
            int temp = Integer.parseInt(backgroundalarm);
            return (temp >= 0 && temp < 4);
        } else {
            // In the foreground, backgroundalarm is neither read nor filled in.
            return (alarm >= 0 && alarm < 4);
        }
    }
    /*
     * 判断当前是否可以震动（后台时按后台设置判断）
     */
    public boolean canVibration() {
        if (CGMApplication.getInstance().isAppInBackground()) {
            if (TextUtils.isEmpty(backgroundalarm)) {
                backgroundalarm = String.valueOf(alarm);
            }
            int temp = Integer.parseInt(backgroundalarm);
            return (temp == 2 || temp == 3 || temp == 6 || temp == 7);
        } else {
            // Uses the same code set as isVibrationEnabled, applied to whichever code the app
            // state selects.
            return (alarm == 2 || alarm == 3 || alarm == 6 || alarm == 7);
        }
    }
    /*
     * 判断当前是否可以发声音（后台时按后台设置判断）
     */
    public boolean canSound() {
        if (CGMApplication.getInstance().isAppInBackground()) {
            if (TextUtils.isEmpty(backgroundalarm)) {
                backgroundalarm = String.valueOf(alarm);
            }
            int temp = Integer.parseInt(backgroundalarm);
            return (temp == 1 || temp == 3 || temp == 5 || temp == 7);
        } else {
            // Uses the same code set as isSoundEnabled, so foreground alarm 7 gives both sound and
            // vibration.
            return (alarm == 1 || alarm == 3 || alarm == 5 || alarm == 7);
        }
    }

    /**
     * Unlike canVibration, this and the two checks below always use the foreground alarm code and
     * ignore the app state.
     */
    public boolean isVibrationEnabled() {
        return (alarm == 2 || alarm == 3 || alarm == 6 || alarm == 7);
    }

    public boolean isSoundEnabled() {
        return (alarm == 1 || alarm == 3 || alarm == 5 || alarm == 7);
    }

    public boolean isNotificationEnabled() {
        return alarm >= 0 && alarm < 4;
    }

    public boolean isMg() {
        // Both the standard and the custom mg unit count as mg/dL for the limit getters and
        // setters.
        return this.unit == enumUnit.MG.getId() || this.unit == enumUnit.MG_CUSTOM.getId();
    }

    /**
     * The argument is read in the current unit; both the mg/dL and the mmol/L field are rewritten,
     * each rounded half-up.
     */
    public void setLimit_hyperglycemia(float limit_hyperglycemia) {
        // valueOf widens the float to double, so 11.1f enters as 11.100000381…; the setScale calls
        // below round that excess away.
        BigDecimal decimal = BigDecimal.valueOf(limit_hyperglycemia);
        BigDecimal decimal2 = BigDecimal.valueOf(18);
        if (this.isMg()) {
            // The mg/dL value is kept as a whole number, so 199.6 becomes 200.
            this.limit_hyperglycemia_mg = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            // The quotient is rounded half-up to one decimal, so 200 / 18 gives 11.1, and
            // 70 / 18 = 3.88… gives 3.9.
            this.limit_hyperglycemia_mm = decimal.divide(decimal2, 1, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            // Entering 11.1 in mmol/L stores 11.1 here and 11.1 × 18 = 199.8 → 200 below.
            this.limit_hyperglycemia_mm = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // The product uses the unrounded input, not the rounded mmol/L value: 3.94 stores 3.9
            // mmol/L but 3.94 × 18 = 70.92 → 71 mg/dL, where 3.9 × 18 would give 70.
            this.limit_hyperglycemia_mg = decimal.multiply(decimal2).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    /**
     * Same conversion as setLimit_hyperglycemia. For example, 70 mg/dL stores 70 and 3.9 mmol/L.
     */
    public void setLimit_hypoglycemia(float limit_hypoglycemia) {
        BigDecimal decimal = BigDecimal.valueOf(limit_hypoglycemia);
        BigDecimal decimal2 = BigDecimal.valueOf(18);
        if (this.isMg()) {
            this.limit_hypoglycemia_mg = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            this.limit_hypoglycemia_mm = decimal.divide(decimal2, 1, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            this.limit_hypoglycemia_mm = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            this.limit_hypoglycemia_mg = decimal.multiply(decimal2).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    public float getLimit_hyperglycemia() {
        // With the default field values, a mg unit returns 200 and the mmol/L unit returns 11.1.
        return this.isMg() ? this.limit_hyperglycemia_mg : this.limit_hyperglycemia_mm;
    }

    public float getLimit_hypoglycemia() {
        return this.isMg() ? this.limit_hypoglycemia_mg : this.limit_hypoglycemia_mm;
    }

    /**
     * No unit conversion is done; the argument lands in the mmol/L field as given, rounded half-up
     * to one decimal, so 3.25 becomes 3.3.
     */
    public void setAlarm_hyperglycemia(float limit_hyperglycemia) {
        BigDecimal decimal = BigDecimal.valueOf(limit_hyperglycemia);
        this.alarm_hyperglycemia_mm = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public void setAlarm_hypoglycemia(float limit_hypoglycemia) {
        BigDecimal decimal = BigDecimal.valueOf(limit_hypoglycemia);
        this.alarm_hypoglycemia_mm = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    /**
     * Fills fields that are empty or zero and returns true when any field was set, so a caller can
     * tell whether the record now differs from its loaded state.
     */
    public boolean settingNewElementsIfNull() {
        boolean isChange = false;
        // This branch overwrites every field in the notification, Bluetooth and do-not-disturb
        // group, including values that were already set.
        if (TextUtils.isEmpty(this.notDisturbDays) || this.notDisturbDays.equals("null")) {
            this.hypoglycemiaNotificationState = ENABLED;
            this.hypoglycemiaNotificationMinute = DEFAULT_TIP_MINUTE;
            this.hyperglycemiaNotificationState = ENABLED;
            this.hyperglycemiaNotificationMinute = DEFAULT_TIP_MINUTE;
            this.AutoVoicePlayConfig = DISABLED;
            this.AutoVoicePlayNotificationMinute = DEFAULT_TIP_MINUTE;
            this.bluetoothNotificationState = ENABLED;
            this.bluetoothConfig = BLUETOOTH_TIP_MINUTE;
            this.bluetoothNotificationMinute = DEFAULT_TIP_MINUTE;
            this.notDisturbState = DISABLED;
            this.notDisturbConfig = NO_DISTURB_TIME_SLOT;
            this.notDisturbDays = NO_DISTURB_DATE;
            isChange = true;
        }
        if (alarm_hyperglycemia_mm == 0) {
            // The alarm threshold takes the mmol/L limit, so both are in the same unit; a limit of
            // 11.1 gives an alarm of 11.1.
            this.alarm_hyperglycemia_mm = this.limit_hyperglycemia_mm;
            isChange = true;
        }
        if (alarm_hypoglycemia_mm == 0) {
            this.alarm_hypoglycemia_mm = this.limit_hypoglycemia_mm;
            isChange = true;
        }
        if (TextUtils.isEmpty(this.HypoglycemicRingingType)) {
            isChange = true;
            this.HypoglycemicRingingType = Setting.RING_TYPE_1;
        }
        if (TextUtils.isEmpty(this.HyperglycemicRingingType)) {
            isChange = true;
            this.HyperglycemicRingingType = Setting.RING_TYPE_1;
        }
        if (TextUtils.isEmpty(this.SevereHypoglycemicRingingType)) {
            isChange = true;
            this.SevereHypoglycemicRingingType = Setting.RING_TYPE_2;
        }
        // Only the minute fields are checked for zero, because a state of 0 is DISABLED, which is
        // a valid value.
        if (this.rapidRiseNotificationMinute == 0) {
            this.rapidRiseNotificationMinute = DEFAULT_TIP_MINUTE;
            isChange = true;
        }
        if (TextUtils.isEmpty(this.RapidRiseRingingType)) {
            isChange = true;
            this.RapidRiseRingingType = Setting.RING_TYPE_5;
        }
        if (this.rapidFallNotificationMinute == 0) {
            this.rapidFallNotificationMinute = DEFAULT_TIP_MINUTE;
            isChange = true;
        }
        if (TextUtils.isEmpty(this.RapidFallRingingType)) {
            isChange = true;
            this.RapidFallRingingType = Setting.RING_TYPE_6;
        }
        // The empty check covers null as well as "", so a record without this field gets voice
        // content type 4.
        if (TextUtils.isEmpty(this.AutoVoicePlayContent)) {
            this.AutoVoicePlayContent = AUTO_VOICE_TYPE_4;
            isChange = true;
        }
        return isChange;
    }

    /**
     * A null source leaves this object as it was. The glucose reading fields (glu_mm, glu_mg,
     * timeGlu, isNewBg, newBgError) and objId are not copied, so this object keeps its own reading
     * and identity.
     */
    public void copySetting(Setting setting) {
        if (setting != null) {
            this.userUid = setting.userUid;
            this.alarm = setting.alarm;
            this.unit = setting.unit;
            this.limit_hyperglycemia_mm = setting.limit_hyperglycemia_mm;
            this.limit_hypoglycemia_mm = setting.limit_hypoglycemia_mm;
            this.limit_hyperglycemia_mg = setting.limit_hyperglycemia_mg;
            this.limit_hypoglycemia_mg = setting.limit_hypoglycemia_mg;
            this.Version = setting.Version;
            this.hypoglycemiaNotificationState = setting.hypoglycemiaNotificationState;
            this.hypoglycemiaNotificationMinute = setting.hypoglycemiaNotificationMinute;
            this.hyperglycemiaNotificationState = setting.hyperglycemiaNotificationState;
            this.hyperglycemiaNotificationMinute = setting.hyperglycemiaNotificationMinute;
            this.AutoVoicePlayConfig = setting.AutoVoicePlayConfig;
            this.AutoVoicePlayNotificationMinute = setting.AutoVoicePlayNotificationMinute;
            this.bluetoothNotificationState = setting.bluetoothNotificationState;
            this.bluetoothConfig = setting.bluetoothConfig;
            this.bluetoothNotificationMinute = setting.bluetoothNotificationMinute;
            this.notDisturbState = setting.notDisturbState;
            this.notDisturbConfig = setting.notDisturbConfig;
            this.notDisturbDays = setting.notDisturbDays;
            this.EnableCareMode = setting.EnableCareMode;
            this.EnableCareVoicePlay = setting.EnableCareVoicePlay;
            // Copied as stored, even when empty, so the fallback to alarm happens in this object
            // on its next background check.
            this.backgroundalarm = setting.backgroundalarm;
            this.EnableShowYesterdayData = setting.EnableShowYesterdayData;
            this.alarm_hyperglycemia_mm = setting.alarm_hyperglycemia_mm;
            this.alarm_hypoglycemia_mm = setting.alarm_hypoglycemia_mm;
            this.HypoglycemicRingingType = setting.HypoglycemicRingingType;
            this.HyperglycemicRingingType = setting.HyperglycemicRingingType;
            this.SevereHypoglycemicRingingType = setting.SevereHypoglycemicRingingType;
            this.rapidRiseNotificationState = setting.rapidRiseNotificationState;
            this.rapidRiseNotificationMinute = setting.rapidRiseNotificationMinute;
            this.RapidRiseRingingType = setting.RapidRiseRingingType;
            this.rapidFallNotificationState = setting.rapidFallNotificationState;
            this.rapidFallNotificationMinute = setting.rapidFallNotificationMinute;
            this.RapidFallRingingType = setting.RapidFallRingingType;
            this.AutoVoicePlayContent = setting.AutoVoicePlayContent;
        }
    }

    /**
     * The key names match the field names, except userUid under "useruid" and objId under "_id".
     * Numbers are written as strings through String.valueOf, so 11.1f becomes "11.1" and ENABLED
     * becomes "1". The glucose reading fields are not included.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("_id", this.objId);
        json.put("useruid", this.userUid);
        json.put("alarm", String.valueOf(this.alarm));
        json.put("unit", String.valueOf(this.unit));
        json.put("limit_hyperglycemia_mm", String.valueOf(this.limit_hyperglycemia_mm));
        json.put("limit_hypoglycemia_mm", String.valueOf(this.limit_hypoglycemia_mm));
        json.put("limit_hyperglycemia_mg", String.valueOf(this.limit_hyperglycemia_mg));
        json.put("limit_hypoglycemia_mg", String.valueOf(this.limit_hypoglycemia_mg));
        json.put("Version", this.Version);
        json.put("hypoglycemiaNotificationState", String.valueOf(this.hypoglycemiaNotificationState));
        json.put("hypoglycemiaNotificationMinute", String.valueOf(this.hypoglycemiaNotificationMinute));
        json.put("hyperglycemiaNotificationState", String.valueOf(this.hyperglycemiaNotificationState));
        json.put("hyperglycemiaNotificationMinute", String.valueOf(this.hyperglycemiaNotificationMinute));
        json.put("AutoVoicePlayConfig", String.valueOf(this.AutoVoicePlayConfig));
        json.put("AutoVoicePlayNotificationMinute", String.valueOf(this.AutoVoicePlayNotificationMinute));
        json.put("bluetoothNotificationState", String.valueOf(this.bluetoothNotificationState));
        json.put("bluetoothConfig", String.valueOf(this.bluetoothConfig));
        json.put("bluetoothNotificationMinute", String.valueOf(this.bluetoothNotificationMinute));
        json.put("notDisturbState", String.valueOf(this.notDisturbState));
        json.put("notDisturbConfig", this.notDisturbConfig);
        json.put("notDisturbDays", this.notDisturbDays);
        json.put("EnableCareMode", this.EnableCareMode);
        json.put("EnableCareVoicePlay", this.EnableCareVoicePlay);
        json.put("backgroundalarm", this.backgroundalarm);
        json.put("EnableShowYesterdayData", this.EnableShowYesterdayData);
        json.put("alarm_hyperglycemia_mm", String.valueOf(this.alarm_hyperglycemia_mm));
        json.put("alarm_hypoglycemia_mm", String.valueOf(this.alarm_hypoglycemia_mm));
        json.put("HypoglycemicRingingType", this.HypoglycemicRingingType);
        json.put("HyperglycemicRingingType", this.HyperglycemicRingingType);
        json.put("SevereHypoglycemicRingingType", this.SevereHypoglycemicRingingType);
        json.put("rapidRiseNotificationState", String.valueOf(this.rapidRiseNotificationState));
        json.put("rapidRiseNotificationMinute", String.valueOf(this.rapidRiseNotificationMinute));
        json.put("RapidRiseRingingType", this.RapidRiseRingingType);
        json.put("rapidFallNotificationState", String.valueOf(this.rapidFallNotificationState));
        json.put("rapidFallNotificationMinute", String.valueOf(this.rapidFallNotificationMinute));
        json.put("RapidFallRingingType", this.RapidFallRingingType);
        json.put("AutoVoicePlayContent", this.AutoVoicePlayContent);
        return json;
    }

    @Override
    public String toString() {
        // Gives the full JSON text, so every field that toJson writes appears.
        return toJson().toString();
    }

    /**
     * Builds a shorter text for logs: the id and user id pass through LogMask.tail, and only the
     * limits, alarm thresholds, main switches and version appear, without the mg/dL alarm values,
     * ring types or time slots.
     */
    public String toLogSummary() {
        return "Setting{"
                + "id=" + LogMask.tail(objId)
                + ", user=" + LogMask.tail(userUid)
                + ", unit=" + unit
                + ", alarm=" + alarm
                + ", limitHyper_mm=" + limit_hyperglycemia_mm
                + ", limitHypo_mm=" + limit_hypoglycemia_mm
                + ", alarmHyper_mm=" + alarm_hyperglycemia_mm
                + ", alarmHypo_mm=" + alarm_hypoglycemia_mm
                + ", hyperNotify=" + hyperglycemiaNotificationState
                + ", hypoNotify=" + hypoglycemiaNotificationState
                + ", rapidRiseNotify=" + rapidRiseNotificationState
                + ", rapidFallNotify=" + rapidFallNotificationState
                + ", autoVoice=" + AutoVoicePlayConfig
                + ", notDisturb=" + notDisturbState
                + ", bluetoothNotify=" + bluetoothNotificationState
                + ", careMode=" + EnableCareMode
                + ", version=" + Version
                + "}";
    }
}
