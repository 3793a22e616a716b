/*
 * Keeps app settings, device records and small cached objects in Android shared preferences
 * through static getters and setters, each pairing a fixed or derived key with a default value.
 * Reads and writes go through SharedPreferencesUtil or NewSharedPreferencesUtil (plain and user
 * variants), both given the context from getContext, which uses the context passed to init or else
 * the application instance. Structured values such as device info, card and rights responses, AI
 * reports and the scale member are stored as JSON text via fastjson or Gson and parsed back on
 * read. Access and refresh tokens are also held in the in-memory cache, which clearAll empties
 * along with the plain store while carrying three values over the wipe. Several keys are built
 * from a MAC, login id, transmitter id or level, so each getter and its setter must build the key
 * the same way.
 */
package com.norvefen.cgm.data.source.local;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ut.device.UTDevice;
import com.norvefen.base.util.LogMask;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.data.model.remote.response.CgmDeviceResp;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.model.remote.response.userRights.ActiveUserRightsResp;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.NewSharedPreferencesUtil;
import com.norvefen.cgm.utils.SharedPreferencesUtil;
import com.norvefen.cgm.view.normal.home.analysis.AIGlucoseReportData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class PreferenceSource {

    /**
     * Key shared by the stored token and its memory cache entry, so getAccessToken and
     * setAccessToken address both with one name.
     */
    public static final String ACCESS_TOKEN = "access_token";
    /**
     * Keys for the last rapid-drop and rapid-rise alert times, stored as epoch milliseconds where
     * 0 means none; the Date getters turn 0 into null.
     */
    public static final String LAST_DROP_RAPIDLY_TIME = "LAST_DROP_RAPIDLY_TIME";
    public static final String LAST_RISE_RAPIDLY_TIME = "LAST_RISE_RAPIDLY_TIME";
    /**
     * The hyper- and hypoglycemia warning times are stored as raw longs and returned as they are,
     * so callers get 0 rather than null when nothing was saved.
     */
    public static final String LAST_WARN_HYPERGLYCEMIA_TIME = "LAST_WARN_HYPERGLYCEMIA_TIME";
    public static final String LAST_WARN_HYPOGLYCEMIA_TIME = "LAST_WARN_HYPOGLYCEMIA_TIME";
    /**
     * The voice player time goes through the user variant of NewSharedPreferencesUtil, unlike the
     * two warning times above, which use SharedPreferencesUtil.
     */
    public static final String LAST_SUGAR_VOICE_PLAYER_TIME = "LAST_SUGAR_VOICE_PLAYER_TIME";
    /**
     * Set by init; while it is null, getContext falls back to the application instance.
     */
    public static Context appContext;
    /**
     * In this class only the access and refresh tokens pass through this cache, and clearAll
     * empties it after wiping the stored preferences.
     */
    public static MemorySource memoryCache = new MemorySource();
    /**
     * Shared Gson used for AI reports; the Z in its date pattern is quoted, so it is written and
     * expected as a plain character and not parsed as a time zone.
     */
    public static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create();

    public static String getAccessToken() {
        // The cast assumes the cache holds a String under this key; an empty cached value counts
        // as a miss.
        String result = (String) memoryCache.get(ACCESS_TOKEN);
        if (TextUtils.isEmpty(result)) {
            // On a miss the stored token, or "" when none exists, is read and cached, so an empty
            // result is looked up in storage again on the next call.
            result = SharedPreferencesUtil.getSharedPreferences(getContext(), ACCESS_TOKEN, "");
            memoryCache.put(ACCESS_TOKEN, result);
        }
        return result;
    }
    
    public static JSONObject getCheckPsnInfo() {
        String strCheckPsnInfo = SharedPreferencesUtil.getSharedPreferences(getContext(), "need_check_psn", "");
        // Only a masked form of the stored JSON reaches the log.
        Logger.i("PreferenceSource", "getCheckPsnInfo = " + LogMask.present(strCheckPsnInfo));
        if (TextUtils.isEmpty(strCheckPsnInfo)) {
            return null;
        }
        try {
            // Malformed JSON is swallowed and reported as null, which getNeedCheckPsn treats the
            // same as having no record.
            return JSON.parseObject(strCheckPsnInfo);
        } catch (Exception e) {
            return null;
        }
    }

    public static Context getContext() {
        // Returns the application context even when init was given another context; before init it
        // comes from CGMApplication.getInstance().
        return appContext != null ? appContext.getApplicationContext() : CGMApplication.getInstance().getApplicationContext();
    }

    public static void init(Context context) {
        // Stores the given context as is; getContext derives the application context from it on
        // each call.
        appContext = context;
    }

    public static void clearAll() {
        Logger.i("PreferenceSource", "clearAll");
        // These three values are read before the wipe and written back after it, so the
        // notification switch, the agreement flag and the single device id survive a clear.
        boolean openNotification = getOpenNotification();
        boolean agree = getPrivacyStatementAndUserAgreement();
        String singleDeviceId = getSingleDeviceId();
        // Everything written through SharedPreferencesUtil for this context is wiped here, so the
        // three restores below must come after this call.
        SharedPreferencesUtil.clear(getContext());
        setOpenNotification(openNotification);
        setPrivacyStatementAndUserAgreement(agree);
        setSingleDeviceId(singleDeviceId);
        // Emptied after the restores so no cached token outlives the wiped preferences; the next
        // getAccessToken or getRefreshToken reads storage again.
        memoryCache.clear();
    }
    
    public static void clearCT5InitRecovery() {
        Logger.i("PreferenceSource", "clearCT5InitRecovery");
        // Resets the four CT5 init values to their getter defaults: 0 for time and cipher, and ""
        // for user id and BSN because their setters map null to "".
        setCT5InitSendTime(0);
        setCT5InitCipher(0);
        setCT5InitUserId(null);
        setCT5InitBSN(null);
    }

    public static void clearCheckKeepAlive() {
        // Resetting to 0 makes needCheckKeepAlive true again until updateCheckKeepAlive has run
        // three more times.
        SharedPreferencesUtil.setEditor(getContext(), "check_keep_alive", 0);
    }

    public static void clearCheckPsnInfo() {
        // An empty string makes getCheckPsnInfo return null, so getNeedCheckPsn answers true
        // afterwards.
        SharedPreferencesUtil.setEditor(getContext(), "need_check_psn", "");
    }

    public static void clearNextCalibrationAlarmAllowTime() {
        // Writing 0 makes getNextCalibrationAlarmAllowTime return null, a state
        // setNextCalibrationAlarmAllowTime cannot reach because it ignores null.
        SharedPreferencesUtil.setEditor(getContext(), "Next_Calibration_Alarm", 0L);
    }

    public static void clearOTAFlag() {
        // Resets all three OTA progress flags together.
        setSendOTAEnableCommondFlag(false);
        setSendOTAFileOperationFlag(false);
        setOTAFinishedFlag(false);
    }

    public static void clearScaleInfo() {
        // Blanking the scale MAC makes isScaleBound false; name, bind time and firmware are
        // blanked with it.
        setScaleInfo("", "", "", "");
    }


    public static void clearSelfAfterSaleInfo() {
        setShowAfterSaleOrder(false);
    }

    public static void clearSensorInfo() {
        Logger.i("PreferenceSource", "clearSensorInfo");
        // Empty k and r read back as 0 from getK and getR; the other four sensor strings go back
        // to "".
        setK("");
        setR("");
        setSensorInfo("");
        setUpdateSensorInfo("");
        setHandInputSensorCode("");
        setAnytime5Sensorcode("");
    }


    public static void clearZyWatch() {
        // Blanks the three watch values held in the user store.
        setZyWatchQrCode("");
        setZyWatchWearNo("");
        setZyWatchName("");
    }

    public static JSONObject getDeviceTypeInfo() {
        // Every device type entry lives in one JSON object under this key; setDeviceType merges
        // into it.
        String strDeviceTypeInfo = SharedPreferencesUtil.getSharedPreferences(getContext(), "device_type", "");
        if (TextUtils.isEmpty(strDeviceTypeInfo)) {
            return null;
        }
        try {
            // A parse failure gives null, and setDeviceType then starts a fresh object, dropping
            // whatever text was stored.
            return JSON.parseObject(strDeviceTypeInfo);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setCgmName(String cgmName) {
        SharedPreferencesUtil.setEditor(getContext(), "CGM_NAME", cgmName);
    }
    public static void setRefreshToken(String refreshToken) {
        // Cache and storage are updated together so getRefreshToken, which reads the cache first,
        // does not return an older token.
        memoryCache.putOrRemove("refresh_token", refreshToken);
        SharedPreferencesUtil.setEditor(getContext(), "refresh_token", refreshToken);
    }

    public static boolean getAiAssistantAgree() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ai_assistant_agree", false);
    }

    public static List<AIGlucoseReportData> getAiReport() {
        // Reports are read from the NewSharedPreferencesUtil store, the same one saveAiReport
        // writes.
        String aiReport = NewSharedPreferencesUtil.getSharedPreferences(getContext(), "ai_report", "");
        if (!TextUtils.isEmpty(aiReport)) {
            // The anonymous TypeToken keeps the element type, so Gson builds AIGlucoseReportData
            // items instead of generic maps.
            Type listType = new TypeToken<List<AIGlucoseReportData>>() {
            }.getType();
            List<AIGlucoseReportData> list = null;
            try {
                list = gson.fromJson(aiReport, listType);
            } catch (Exception e) {
                // A report that cannot be parsed is erased so later calls do not fail on it again,
                // and the caller gets an empty list.
                Logger.e("PreferenceSource", "getAiReport parse failed, clear cache. " + e.getMessage());
                NewSharedPreferencesUtil.setEditor(getContext(), "ai_report", "");
                return new ArrayList<>();
            }
            return list;
        }
        // Missing or empty storage also yields a new empty list rather than null.
        return new ArrayList<>();
    }
    
    public static String getAnytime5Sensorcode() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "Anytime5_Sensorcode", "");
    }

    public static String getAppId() {
        String appId = SharedPreferencesUtil.getSharedPreferences(getContext(), "appid", "");
        if (TextUtils.isEmpty(appId)) {
            // A random UUID without its four dashes gives a 32-character hex id, created on the
            // first call and read back from storage after that.
            appId = UUID.randomUUID().toString().replaceAll("-", "");
            Logger.i("PreferenceSource", "new strAppId = " + LogMask.tail(appId));
            SharedPreferencesUtil.setEditor(getContext(), "appid", appId);
        }
        return appId;
    }

    public static String getAuthorization() {
        String accessToken = getAccessToken();
        // No token means an empty header value, not "bearer " with nothing after it.
        if (TextUtils.isEmpty(accessToken)) {
            return "";
        }
        // A token abc yields "bearer abc", with the scheme in lowercase as written here.
        return "bearer " + accessToken;
    }

    public static String getBleConifg() {
        // The default is returned while nothing is stored; setBleConfig stores only four-character
        // values.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ble_config", "3936");
    }

    public static String getCGMMac(Context ctx) {
        // Reads with the caller's context instead of getContext.
        return SharedPreferencesUtil.getSharedPreferences(ctx, "CGM_MAC", "");
    }

    public static String getCGMName() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "CGM_NAME", "");
    }

    public static String getCT5InitBSN() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ct5_init_bsn", "");
    }

    public static int getCT5InitCipher() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ct5_init_cipher", 0);
    }

    public static long getCT5InitSendTime() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ct5_init_send_time", 0L);
    }

    public static String getCT5InitUserId() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ct5_init_user_id", "");
    }

    public static boolean getCalibrationFlag() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "CALIBRATION", false);
    }

    public static CardResponse getCardResponse() {
        // Text written by setCardResponse with Gson.
        String resultStr =SharedPreferencesUtil.getSharedPreferences(getContext(), "card_response", "");
        if (!TextUtils.isEmpty(resultStr)) {
            // Uses a plain Gson without the shared date format, and parse errors are not caught
            // here, so malformed JSON throws to the caller.
            return new Gson().fromJson(resultStr, CardResponse.class);
        }
        return null;
    }
    
    public static boolean getCareModeOpen() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "care_mode", false);
    }

    public static CgmDeviceResp getCgmDeviceInfo(String mac) {
        // One entry per device, keyed by the MAC appended as given; setCgmDeviceInfo must pass the
        // same MAC string.
        String jsonDeviceInfo = SharedPreferencesUtil.getSharedPreferences(getContext(), "device_info_" + mac, "");
        if (!TextUtils.isEmpty(jsonDeviceInfo)) {
            try {
                // fastjson maps the text to CgmDeviceResp; failures are logged and turned into
                // null.
                return JSON.parseObject(jsonDeviceInfo, CgmDeviceResp.class);
            } catch (Exception e) {
                Logger.e("PreferenceSource", "getCgmDeviceInfo ", e);
                return null;
            }
        }
        return null;
    }
    
    public static String getCgmDeviceVersion() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "CGM_DEVICE_VERSION", "");
    }

    public static String getCgmDeviceVersionDate() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "CGM_DEVICE_VERSION_DATE", "");
    }
    
    public static boolean getCheckAlarmSetting() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "check_alarm_setting", false);
    }

    public static boolean getCheckBeforeUseCT5Tip() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "check_before_use_ct5_tip", false);
    }
 
    public static boolean getCheckHelpCenter() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "check_help_center", false);
    }

    public static int getCheckkeepAliveCount() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "check_keep_alive", 0);
    }

    public static String getCountryCode() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "country_code", "+86");
    }

    public static ScaleMember getCurrentScaleMember() {
        // Written by setCurrentScaleMember as fastjson text; the "" stored for a null member gives
        // null here.
        String strCurrentMember = SharedPreferencesUtil.getSharedPreferences(getContext(), "current_scale_member", "");
        if (!TextUtils.isEmpty(strCurrentMember)) {
            return ScaleMember.fromJson(strCurrentMember);
        }
        return null;
    }

    /**
     * The key is a fixed prefix followed by the device id; setDeviceSecret uses the same prefix,
     * so both must change together.
     */
    public static String getDeviceSecret(String deviceId) {
        // The context comes from CGMApplication.getInstance() directly rather than from
        // getContext.
        return SharedPreferencesUtil.getSharedPreferences(CGMApplication.getInstance(), "deviceSecret_https://iot.norvefen.com/security/3.8.22.0" + deviceId, "");
    }
    
    public static String getDeviceSource() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "deviceSource", "");
    }

    public static String getDeviceType(String key) {
        // The whole device type object is read and parsed on each call; nothing is cached between
        // calls.
        JSONObject deviceTypeInfo = getDeviceTypeInfo();
        if (deviceTypeInfo != null && deviceTypeInfo.containsKey(key)) {
            // A missing object or a missing key gives null, not an empty string.
            return deviceTypeInfo.getString(key);
        }
        return null;
    }

    public static boolean getDoctorAskCheck() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "doctor_agree", false);
    }

    public static boolean getEnableScheduleCalendar() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "schedule_calendar", false);
    }


    public static boolean getFloatingBallShow() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "floating_ball", false);
    }

    public static String getFoodSearchHistory() {
        // The key includes the current login id, so each login keeps its own history; an empty
        // login id reads the key food_search_history_ with nothing after it.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "food_search_history_" + getLoginId(), "");
    }

    public static String getHandInputSensorCode() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "HandInputSensorCode", "");
    }

    public static int getInsulinUseType() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "insulin_use_type", 0);
    }

    public static String getIsRealTime() {
        // The flag is kept as a string, with "1" as the default.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "isRealTime", "1");
    }



    public static boolean getIsShowBC() {
        // Only type 1 counts as shown; the default -1 and any other value give false.
        return getShowBCType() == 1;
    }


    public static boolean getJVerificationPrivacyStatementAndUserAgreement() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "JVERIFICATION_AGREE", false);
    }

    public static float getK() {
        // k is kept as text; empty gives 0, and text Float.valueOf cannot parse throws
        // NumberFormatException.
        String strK = SharedPreferencesUtil.getSharedPreferences(getContext(), "k", "");
        return TextUtils.isEmpty(strK) ? 0 : Float.valueOf(strK);
    }

    public static Date getLastDropRapidlyTime() {
        long milliseconds = SharedPreferencesUtil.getSharedPreferences(getContext(), LAST_DROP_RAPIDLY_TIME, 0L);
        // 0 is what the setter writes for null, so it reads back as null.
        return milliseconds > 0 ? new Date(milliseconds) : null;
    }

    public static String getLastMeasureGluBgDeviceMac() {
        // The last glucose meter name and MAC come from the user store and are written as a pair
        // by setLastMeasureGluBgDevice.
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "glu_bg_measure_device_mac", "");
    }

    public static String getLastMeasureGluBgDeviceName() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "glu_bg_measure_device_name", "");
    }

    public static int getLastReceivedDataId(Context ctx, String mac) {
        // The key is the MAC without colons plus _ID, so AA:BB:CC reads AABBCC_ID; -1 means no id
        // recorded, and mac must not be null.
        return SharedPreferencesUtil.getSharedPreferences(ctx, mac.replaceAll(":", "") + "_ID", -1);
    }

    public static Date getLastRiseRapidlyTime() {
        long milliseconds = SharedPreferencesUtil.getSharedPreferences(getContext(), LAST_RISE_RAPIDLY_TIME, 0L);
        return milliseconds > 0 ? new Date(milliseconds) : null;
    }


    public static String getLoginId() {
        // The login id also scopes the food history and new-food keys.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "user", "");
    }

    public static String getMqttServer() {
        // The default is used until setMqttServer stores a host and port pair.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "mqtt", "203.0.113.10:1883");
    }

    public static boolean getNeedCheckPsn(String stageCode, String transId) {
        JSONObject checkPsnInfo = getCheckPsnInfo();
        if (checkPsnInfo == null) {
            return true;
        }
        // Stage code and transmitter id must both match the record saved by setCheckPsnInfo before
        // the saved time is looked at; any mismatch gives true.
        boolean bFlag = TextUtils.equals(stageCode, checkPsnInfo.getString("stage_code"));
        if (bFlag) {
            bFlag = TextUtils.equals(transId, checkPsnInfo.getString("trans_id"));
            if (bFlag) {
                Date validLocalTime = null;
                Date now = new Date();
                long validTime = checkPsnInfo.getLong("date");
                // A saved time of 0 means no usable time, and the method then returns true.
                if (validTime == 0) {
                    validLocalTime = null;
                }
                else {
                    validLocalTime = new Date(validTime);
                }
                //再次判断时间
                if (validLocalTime != null) {
                    //如果当前时间大于本地时间（点击授权时间）那么再次判断，时间间隔到60分钟
                    if (now.after(validLocalTime)) {
                        // The gap counts only when now is after the saved time: saved at 10:00
                        // with now 10:30 gives 30 minutes and false, now 11:05 gives 65 and true.
                        // A saved time later than now gives false.
                        int iMinute = DateUtil.getMinuteBetween(now, validLocalTime);
                        if (iMinute >= 60) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    public static boolean getNeedShowBC() {
        // Reads a different key from getIsShowBC and setIsShowBC, so the two are set separately.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "ShowBC", false);
    }

    public static Date getNextCalibrationAlarmAllowTime() {
        long milliseconds = SharedPreferencesUtil.getSharedPreferences(getContext(), "Next_Calibration_Alarm", 0L);
        // Same 0-means-none rule; clearNextCalibrationAlarmAllowTime writes that 0.
        return milliseconds > 0 ? new Date(milliseconds) : null;
    }

    public static String getNotTipVersionUpdate() {
        // Holds one version name, which setNotTipVersionUpdate overwrites.
        return NewSharedPreferencesUtil.getSharedPreferences(getContext(), "not_tip_version_update", "");
    }

    public static Date getNotificationDelayDate(String key, int level) {
        // The key is the given key, an underscore and the level, so key alarm with level 2 reads
        // alarm_2; any nonzero value, even a negative one, becomes a Date.
        long milliseconds = SharedPreferencesUtil.getSharedPreferences(getContext(), key + "_" + level, 0L);
        return milliseconds != 0 ? new Date(milliseconds) : null;
    }

    public static String getOTACgmMac() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "OTA_CGM_MAC", "");
    }

    public static Boolean getOTAFinishedFlag() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "OTA_FINISHED_FLAG", false);
    }

    public static boolean getOpenNotification() {
        // Defaults to true when never set, and clearAll carries it over a wipe.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "open_notification", true);
    }

    public static int getPopCount() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "PopCount", 0);
    }

    public static boolean getPrivacyStatementAndUserAgreement() {
        // clearAll carries this flag over a wipe.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "AGREE", false);
    }

    public static float getR() {
        String strR = SharedPreferencesUtil.getSharedPreferences(getContext(), "r", "");
        // Same rule as getK: empty gives 0, unparsable text throws NumberFormatException.
        return TextUtils.isEmpty(strR) ? 0 : Float.valueOf(strR);
    }

    public static boolean getReadNotificationWayStrategy() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "notification_way_strategy", false);
    }

    public static boolean getReadShareStrategy() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "share_strategy", false);
    }

    public static boolean getReadSmartWatchStrategy() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "smart_watch_strategy", false);
    }


    public static String getRefreshToken() {
        // A null cache entry is treated as empty before the cast, and empty falls through to
        // storage.
        String result = memoryCache.get("refresh_token") == null ? "" : (String) memoryCache.get("refresh_token");
        if (TextUtils.isEmpty(result)) {
            result =SharedPreferencesUtil.getSharedPreferences(getContext(), "refresh_token", "");
            // Caches whatever storage held, including "".
            memoryCache.put("refresh_token", result);
        }
        return result;
    }

    public static String getRepurchaseMode() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "repurchase_mode", "");
    }

    public static String getScaleBindTime() {
        // The scale values live in the user store and are written together by setScaleInfo.
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "scale_bind_time", "");
    }

    public static String getScaleFirmware() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "scale_firmware", "");
    }

    public static String getScaleMac() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "scale_mac", "");
    }

    public static String getScaleName() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "scale_name", "");
    }

    public static Boolean getSendOTAEnableCommondFlag() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "OTA_SEND_OTA_ENABLE_COMMOND_FLAG", false);
    }

    public static Boolean getSendOTAFileOperationFlag() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "OTA_SEND_OTA_FILE_OPERATION_FLAG", false);
    }

    public static String getSensorInfo() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "SensorInfo", "");
    }

    public static boolean getShareTip() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "share",  false);
    }

    public static boolean getShopMaskTip() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "shopMask",  false);
    }

    public static boolean getShoppingCashDisplay() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "shopping_cash_display", false);
    }

    public static boolean getShowAlarmSettingTipDialog() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "show_alarm_setting_tip", false);
    }

    public static int getShowBCType() {
        // The default -1 means no type has been set.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "show_bc_type", -1);
    }

    public static boolean getShowFirstInitComplete() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "show_first_init_complete", false);
    }

    /**
     * The transmitter id is appended to the prefix with no separator; setShowFirstTrend builds the
     * same key.
     */
    public static boolean getShowFirstTrend(String transId) {
        return NewSharedPreferencesUtil.getSharedPreferences(getContext(), "show_first_trend" + transId, false);
    }

    public static boolean getShowNewFood() {
        // Per-login key defaulting to true, so the tip shows until setShowNewFood stores false for
        // that login.
        return NewSharedPreferencesUtil.getSharedPreferences(getContext(), "new_food_" + getLoginId(), true);
    }

    //是否显示《防皮肤脱落策略提示》
    public static boolean getShowShedTip() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "show_prevent_shed_tip", false);
    }

    public static boolean getShowWarningRecordTip() {
        // Defaults to true when never set.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "show_warning_record_tip", true);
    }

    //是否显示《佩戴传感器提示》
    public static boolean getShowWearTip() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "show_wear_tip", false);
    }

    public static boolean showSelfAfterSaleOrder() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "self_after_sale_order",  false);
    }

    public static String getSingleDeviceId() {
        // Carried over by clearAll and filled by initSingleDevcieId when empty.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "single_device_id",  "");
    }

    public static boolean getUpdateGlucoseNotification() {
        // Defaults to true when never set.
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "UpdateGlucoseNotification", true);
    }

    public static String getUpdateSensorInfo() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "UpdateSensorInfo", "");
    }

    public static Date getUploadTreatmentErrorTime() {
        long milliseconds = SharedPreferencesUtil.getSharedPreferences(getContext(), "upload_treatment_error", 0L);
        // 0 means no error time was recorded.
        return milliseconds > 0 ? new Date(milliseconds) : null;
    }

    public static boolean getUseSelfAiModel() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "use_self_ai_model", false);
    }

    public static ActiveUserRightsResp getUserRights(String user) {
        // Keyed by the user string given; setUserRights must use the same string.
        String resultStr =SharedPreferencesUtil.getSharedPreferences(getContext(), "user_rights_" + user, "");
        if (!TextUtils.isEmpty(resultStr)) {
            // As in getCardResponse, parse errors are not caught here.
            return new Gson().fromJson(resultStr, ActiveUserRightsResp.class);
        }
        return null;
    }

    public static String getUtdid() {
        // Once any id has been stored it is returned without asking the system again.
        String utDid = SharedPreferencesUtil.getSharedPreferences(getContext(), "utDid", "");
        if (!TextUtils.isEmpty(utDid)) {
            return utDid;
        }
        //优先使用ANDROID_ID
        String value = null;
        try {
            // Any failure in this lookup is caught as Throwable and only logged, leaving the
            // fallback below to supply an id.
            value = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty value and the one fixed value named in this condition are skipped, leaving
            // utDid empty.
            if (!TextUtils.isEmpty(value) && !"9774d56d682e549c".equalsIgnoreCase(value)) {
                utDid = value;
            }
        } catch (Throwable e) {
            Logger.w("PreferenceSource", "read ANDROID_ID failed: " + e.getMessage());
        }
        //最终兜底
        if (TextUtils.isEmpty(utDid)) {
            // Fallback from the UTDevice library when no usable ANDROID_ID was found.
            utDid = UTDevice.getUtdid(getContext());
        }
        // The chosen id is stored so later calls return it at once.
        SharedPreferencesUtil.setEditor(getContext(), "utDid", utDid);
        return utDid;
    }

    public static String getWatchDeviceId() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "watch_deviceId", "");
    }

    public static boolean getWatchLoggedin() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "watch_logged_in", false);
    }

    public static String getWatchName() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "watch_name", "");
    }

    public static String getZyWatchName() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "zy_watch_name", "");
    }

    public static String getZyWatchQrCode() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "zy_watch_qr_code", "");
    }

    public static String getZyWatchWearNo() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "zy_watch_wear_no", "");
    }

    public static long get_last_sugar_voice_player_time() {
        // Gives 0 when nothing was stored.
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), LAST_SUGAR_VOICE_PLAYER_TIME, 0L);
    }

    public static long get_last_warm_hyperglycemia_time() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), LAST_WARN_HYPERGLYCEMIA_TIME, 0L);
    }

    public static long get_last_warm_hypoglycemia_time() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), LAST_WARN_HYPOGLYCEMIA_TIME, 0L);
    }


    public static boolean hasSyncSuccessed() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "SYNC_SUCCESS", false);
    }

    public static void initSingleDevcieId() {
        // Acts only when the stored id is empty, so this method does not replace an existing id.
        if (TextUtils.isEmpty(getSingleDeviceId())) {
            String utd = getUtdid();
            // The utdid is repeated three times with underscores, so abc becomes abc_abc_abc.
            setSingleDeviceId(utd + "_" + utd + "_" + utd);
        }
    }


    public static boolean isFoodAiTipShow() {
        return SharedPreferencesUtil.getSharedPreferences(getContext(), "show_food_ai_tip", false);
    }

    public static boolean isScaleBound() {
        // Bound means a non-empty scale MAC; the other scale fields are not checked.
        return !TextUtils.isEmpty(getScaleMac());
    }

    public static boolean isScaleProfileConfirmed() {
        return NewSharedPreferencesUtil.getUserSharedPreferences(getContext(), "scale_profile_confirmed", false);
    }

    public static boolean needCheckKeepAlive() {
        // True for counts 0, 1 and 2; after three calls to updateCheckKeepAlive it stays false
        // until clearCheckKeepAlive.
        return getCheckkeepAliveCount() < 3;
    }

    /**
     * An empty transId gives false. Otherwise true until setRepurchaseReminder stores false for
     * that transmitter.
     */
    public static boolean needRepurchaseReminder(String transId) {
        boolean result = false;
        if (!TextUtils.isEmpty(transId)) {
            // Read from the NewSharedPreferencesUtil store, the same store setRepurchaseReminder
            // writes.
            result = NewSharedPreferencesUtil.getSharedPreferences(getContext(), "repurchase_reminder_" + transId, true);
        }
        return result;
    }

    public static void saveAiReport(List<AIGlucoseReportData> report) {
        // A null or empty list is saved as "", which getAiReport reads back as an empty list.
        String value = report == null || report.isEmpty() ? "" : gson.toJson(report);
        NewSharedPreferencesUtil.setEditor(getContext(), "ai_report", value);
    }

    public static void setAccessToken(String accessToken) {
        // Cache first, then storage; getAccessToken reads the cache before storage, so both must
        // change together.
        memoryCache.putOrRemove(ACCESS_TOKEN, accessToken);
        SharedPreferencesUtil.setEditor(getContext(), ACCESS_TOKEN, accessToken);
    }

    public static void setAiAssistantAgree(boolean agree) {
        SharedPreferencesUtil.setEditor(getContext(), "ai_assistant_agree", agree);
    }

    public static void setAnytime5Sensorcode(String sensorcode) {
        Logger.i("PreferenceSource", "setAnytime5Sensorcode:" + LogMask.mask(sensorcode));
        // null is stored as "", so a cleared code and an unset one look the same; the log shows
        // only a masked code.
        SharedPreferencesUtil.setEditor(getContext(), "Anytime5_Sensorcode", TextUtils.isEmpty(sensorcode) ? "" : sensorcode);
    }

    public static void setBleConfig(String value) {
        // Only non-empty four-character values are stored; 12345 or null leaves the previous value
        // in place.
        if (!TextUtils.isEmpty(value) && value.length() == 4) {
            SharedPreferencesUtil.setEditor(getContext(), "ble_config", value);
        }
    }

    public static void setCGMMac(String cgmName, String cgmMac) {
        // The MAC is written even when empty, but the name only when non-empty, so an empty name
        // keeps the previous one.
        SharedPreferencesUtil.setEditor(getContext(), "CGM_MAC", cgmMac);
        if (!TextUtils.isEmpty(cgmName)) {
            setCgmName(cgmName);
        }
    }

    public static void setCT5InitBSN(String bsn) {
        SharedPreferencesUtil.setEditor(getContext(), "ct5_init_bsn", TextUtils.isEmpty(bsn) ? "" : bsn);
    }

    public static void setCT5InitCipher(int ct5Cipher) {
        // Logs only whether a cipher is set, not the cipher itself.
        Logger.i("PreferenceSource", "setCT5InitCipher hasValue:" + (ct5Cipher != 0));
        SharedPreferencesUtil.setEditor(getContext(), "ct5_init_cipher", ct5Cipher);
    }

    public static void setCT5InitSendTime(long milliseconds) {
        Logger.i("PreferenceSource", "setCT5InitSendTime:" + milliseconds);
        SharedPreferencesUtil.setEditor(getContext(), "ct5_init_send_time", milliseconds);
    }

    public static void setCT5InitUserId(String userId) {
        // null becomes "" to match the getter default.
        SharedPreferencesUtil.setEditor(getContext(), "ct5_init_user_id", TextUtils.isEmpty(userId) ? "" : userId);
    }

    public static void setCalibrationFlag(boolean calibration) {
        SharedPreferencesUtil.setEditor(getContext(), "CALIBRATION", calibration);
    }

    public static void setCardResponse(CardResponse info) {
        SharedPreferencesUtil.setEditor(getContext(), "card_response", new Gson().toJson(info));
    }
    
    public static void setCareModeOpen(boolean open) {
        SharedPreferencesUtil.setEditor(getContext(), "care_mode", open);
    }

    public static void setCgmDeviceInfo(String mac, String json) {
        // The JSON text is stored as given and parsed by getCgmDeviceInfo with fastjson.
        SharedPreferencesUtil.setEditor(getContext(), "device_info_" + mac, json);
    }

    public static void setCgmDeviceVersion(String cgmVersion) {
        SharedPreferencesUtil.setEditor(getContext(), "CGM_DEVICE_VERSION", cgmVersion);
    }

    public static void setCgmDeviceVersionDate(String cgmVersionDate) {
        SharedPreferencesUtil.setEditor(getContext(), "CGM_DEVICE_VERSION_DATE", cgmVersionDate);
    }

    public static void setCheckAlarmSetting(boolean value) {
        SharedPreferencesUtil.setEditor(getContext(), "check_alarm_setting", value);
    }

    public static void setCheckBeforeUseCT5Tip() {
        // One-way flag: this setter only ever stores true.
        SharedPreferencesUtil.setEditor(getContext(), "check_before_use_ct5_tip", true);
    }

    public static void setCheckHelpCenter() {
        SharedPreferencesUtil.setEditor(getContext(), "check_help_center", true);
    }

    public static void setCheckPsnInfo(String stageCode, String transId) {
        // Stage code, transmitter id and the current time in milliseconds go into one JSON object,
        // and getNeedCheckPsn checks all three.
        JSONObject checkPsnInfo = new JSONObject();
        checkPsnInfo.put("stage_code", stageCode);
        checkPsnInfo.put("trans_id", transId);
        checkPsnInfo.put("date", new Date().getTime());
        SharedPreferencesUtil.setEditor(getContext(), "need_check_psn", checkPsnInfo.toJSONString());
    }

    public static void setCountryCode(String countryCode) {
        // Empty codes are ignored, so the stored code or the default +86 stays.
        if (!TextUtils.isEmpty(countryCode)) {
            SharedPreferencesUtil.setEditor(getContext(), "country_code", countryCode);
        }
    }

    public static void setCurrentScaleMember(ScaleMember scaleMember) {
        // A null member is stored as "", which getCurrentScaleMember reads as null.
        SharedPreferencesUtil.setEditor(getContext(), "current_scale_member", scaleMember == null ? "" : scaleMember.toJson().toJSONString());
    }

    public static void setDeviceSecret(String deviceId, String secret) {
        SharedPreferencesUtil.setEditor(getContext(), "deviceSecret_https://iot.norvefen.com/security/3.8.22.0" + deviceId, secret);
    }
    
    public static void setDeviceSource(String value) {
        SharedPreferencesUtil.setEditor(getContext(), "deviceSource", value);
    }
    
    public static void setDeviceType(String key, String productKey) {
        // An empty key or product key is dropped without writing anything.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(productKey)) {
            return;
        }
        // Read, merge and write back: other keys already in the object are kept and this key is
        // overwritten.
        JSONObject deviceTypeInfo = getDeviceTypeInfo();
        if (deviceTypeInfo == null) {
            deviceTypeInfo = new JSONObject();
        }
        deviceTypeInfo.put(key, productKey);
        SharedPreferencesUtil.setEditor(getContext(), "device_type", deviceTypeInfo.toJSONString());
    }
    
    public static void setDoctorAskCheck(boolean ask) {
        SharedPreferencesUtil.setEditor(getContext(), "doctor_agree", ask);
    }

    public static void setEnableScheduleCalendar(boolean enable) {
        SharedPreferencesUtil.setEditor(getContext(), "schedule_calendar", enable);
    }

    public static void setFloatingBallShow(boolean isShow) {
        SharedPreferencesUtil.setEditor(getContext(), "floating_ball", isShow);
    }

    public static void setFoodAiTipShow(boolean show) {
        SharedPreferencesUtil.setEditor(getContext(), "show_food_ai_tip", show);
    }

    public static void setFoodSearchHistory(String data) {
        // Per-login key built the same way as in getFoodSearchHistory.
        SharedPreferencesUtil.setEditor(getContext(), "food_search_history_" + getLoginId(), data);
    }


    public static void setHandInputSensorCode(String sensorcode) {
        if (!TextUtils.isEmpty(sensorcode)) {
            // Uppercases with Locale.ROOT so the result does not depend on the device language, so
            // ab12 becomes AB12; null or empty is stored as given.
            sensorcode = sensorcode.toUpperCase(Locale.ROOT);
        }
        SharedPreferencesUtil.setEditor(getContext(), "HandInputSensorCode", sensorcode);
    }


    public static void setInsulinUseType(int value) {
        SharedPreferencesUtil.setEditor(getContext(), "insulin_use_type", value);
    }

    public static void setIsRealTime(String isRealTime) {
        SharedPreferencesUtil.setEditor(getContext(), "isRealTime", isRealTime);
    }
 


    public static void setIsShowBC(int showBCType) {
        // Stores the type number; getIsShowBC is true only for 1.
        SharedPreferencesUtil.setEditor(getContext(), "show_bc_type", showBCType);
    }

    public static void setJVerificationPrivacyStatementAndUserAgreement(boolean agree) {
        SharedPreferencesUtil.setEditor(getContext(), "JVERIFICATION_AGREE", agree);
    }

    public static void setK(String strK) {
        // The log shows only whether k has a value.
        Logger.i("PreferenceSource", "setK hasValue:" + !TextUtils.isEmpty(strK));
        SharedPreferencesUtil.setEditor(getContext(), "k", strK);
    }

    public static void setLastDropRapidlyTime(Date date) {
        // null is stored as 0, which the getter reads as null.
        SharedPreferencesUtil.setEditor(getContext(), LAST_DROP_RAPIDLY_TIME, date == null ? 0L : date.getTime());
    }

    public static void setLastMeasureGluBgDevice(String name, String mac) {
        // Name and MAC are written as a pair into the user store.
        NewSharedPreferencesUtil.setUserEditor(getContext(), "glu_bg_measure_device_name", name);
        NewSharedPreferencesUtil.setUserEditor(getContext(), "glu_bg_measure_device_mac", mac);
    }

    public static void setLastReceivedDataId(Context ctx, String mac, int dataId) {
        // Same colon-free key as getLastReceivedDataId; mac must not be null.
        SharedPreferencesUtil.setEditor(ctx, mac.replaceAll(":", "") + "_ID", dataId);
    }

    public static void setLastRiseRapidlyTime(Date date) {
        SharedPreferencesUtil.setEditor(getContext(), LAST_RISE_RAPIDLY_TIME, date == null ? 0L : date.getTime());
    }

    public static void setLoginId(String id) {
        SharedPreferencesUtil.setEditor(getContext(), "user", id);
    }

    public static void setMqttServer(String serverIp, String serverPort) {
        // Joined with a colon, so host and 1883 give host:1883.
        SharedPreferencesUtil.setEditor(getContext(), "mqtt", serverIp + ":" + serverPort);
    }

    public static void setNeedShowBC(boolean show) {
        SharedPreferencesUtil.setEditor(getContext(), "ShowBC", show);
    }

    public static void setNextCalibrationAlarmAllowTime(Date allowTime) {
        // null leaves the previous time in place; clearNextCalibrationAlarmAllowTime is the way to
        // reset it.
        if (allowTime != null) {
            SharedPreferencesUtil.setEditor(getContext(), "Next_Calibration_Alarm", allowTime.getTime());
        }
    }

    public static void setNotTipVersionUpdate(String versionName) {
        NewSharedPreferencesUtil.setEditor(getContext(), "not_tip_version_update", versionName);
    }

    public static void setNotificationDelayDate(String key, int level, Date delayDate) {
        // delayDate must not be null because getTime is called on it; the key format matches
        // getNotificationDelayDate.
        SharedPreferencesUtil.setEditor(getContext(), key + "_" + level, delayDate.getTime());
    }

    public static void setOTACgmMac(String mac) {
        SharedPreferencesUtil.setEditor(getContext(), "OTA_CGM_MAC", mac);
    }


    public static void setOTAFinishedFlag(boolean flag) {
        SharedPreferencesUtil.setEditor(getContext(), "OTA_FINISHED_FLAG", flag);
    }

    public static void setOpenNotification(boolean isOpen) {
        SharedPreferencesUtil.setEditor(getContext(), "open_notification", isOpen);
    }

    public static void setPopCount(int popCount) {
        SharedPreferencesUtil.setEditor(getContext(), "PopCount", popCount);
    }

    public static void setPrivacyStatementAndUserAgreement(boolean agree) {
        // clearAll restores this flag through this setter.
        SharedPreferencesUtil.setEditor(getContext(), "AGREE", agree);
    }

    public static void setR(String strR) {
        // The log shows only whether r has a value.
        Logger.i("PreferenceSource", "setR hasValue:" + !TextUtils.isEmpty(strR));
        SharedPreferencesUtil.setEditor(getContext(), "r", strR);
    }

    public static void setReadNotificationWayStrategy() {
        // One-way flag, like the other two strategy setters below.
        SharedPreferencesUtil.setEditor(getContext(), "notification_way_strategy", true);
    }

    public static void setReadShareStrategy() {
        SharedPreferencesUtil.setEditor(getContext(), "share_strategy", true);
    }

    public static void setReadSmartWatchStrategy() {
        SharedPreferencesUtil.setEditor(getContext(), "smart_watch_strategy", true);
    }

    public static void setRepurchaseMode(String json) {
        SharedPreferencesUtil.setEditor(getContext(), "repurchase_mode", json);
    }

    /**
     * Stores false, which turns needRepurchaseReminder off for this transmitter.
     */
    public static void setRepurchaseReminder(String transId) {
        // Written to the NewSharedPreferencesUtil store under the same prefix that
        // needRepurchaseReminder reads.
        NewSharedPreferencesUtil.setEditor(getContext(), "repurchase_reminder_" + transId, false);
    }

    public static void setScaleInfo(String mac, String name, String bindTime, String packVersion) {
        // Each field is written separately into the user store; clearScaleInfo passes four empty
        // strings.
        NewSharedPreferencesUtil.setUserEditor(getContext(), "scale_mac", mac);
        NewSharedPreferencesUtil.setUserEditor(getContext(), "scale_name", name);
        NewSharedPreferencesUtil.setUserEditor(getContext(), "scale_bind_time", bindTime);
        NewSharedPreferencesUtil.setUserEditor(getContext(), "scale_firmware", packVersion);
    }

    public static void setScaleProfileConfirmed(boolean confirmed) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "scale_profile_confirmed", confirmed);
    }

    public static void setSendOTAEnableCommondFlag(boolean flag) {
        SharedPreferencesUtil.setEditor(getContext(), "OTA_SEND_OTA_ENABLE_COMMOND_FLAG", flag);
    }

    public static void setSendOTAFileOperationFlag(boolean flag) {
        SharedPreferencesUtil.setEditor(getContext(), "OTA_SEND_OTA_FILE_OPERATION_FLAG", flag);
    }

    public static void setSensorInfo(String sensorInfo) {
        SharedPreferencesUtil.setEditor(getContext(), "SensorInfo", sensorInfo);
    }

    public static void setShareTip() {
        // One-way flag: this setter only ever stores true.
        SharedPreferencesUtil.setEditor(getContext(), "share", true);
    }

    public static void setShopMaskTip() {
        SharedPreferencesUtil.setEditor(getContext(), "shopMask", true);
    }

    public static void setShoppingCashDisplay(boolean display) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "shopping_cash_display", display);
    }

    public static void setShowAfterSaleOrder(boolean value) {
        SharedPreferencesUtil.setEditor(getContext(), "self_after_sale_order", value);
    }


    public static void setShowAlarmSettingTipDialog(boolean show) {
        SharedPreferencesUtil.setEditor(getContext(), "show_alarm_setting_tip", show);
    }

    public static void setShowFirstInitComplete(boolean complete) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "show_first_init_complete", complete);
    }

    public static void setShowFirstTrend(String transId, boolean show) {
        NewSharedPreferencesUtil.setEditor(getContext(), "show_first_trend" + transId, show);
    }

    public static void setShowNewFood(boolean show) {
        // Per-login key built the same way as in getShowNewFood.
        NewSharedPreferencesUtil.setEditor(getContext(), "new_food_" + getLoginId(), show);
    }

    public static void setShowShedTip(boolean show) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "show_prevent_shed_tip", show);
    }

    public static void setShowWarningRecordTip(boolean show) {
        SharedPreferencesUtil.setEditor(getContext(), "show_warning_record_tip", show);
    }

    public static void setShowWearTip(boolean show) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "show_wear_tip", show);
    }

    public static void setSingleDeviceId(String singleDeviceId) {
        // clearAll and initSingleDevcieId both write through this setter.
        SharedPreferencesUtil.setEditor(getContext(), "single_device_id", singleDeviceId);
    }

    public static void setSyncSuccess(boolean success) {
        SharedPreferencesUtil.setEditor(getContext(), "SYNC_SUCCESS", success);
    }

    public static void setToken(String accessToken, String refreshToken) {
        // Access token first, then refresh token; each call updates both the cache and storage.
        setAccessToken(accessToken);
        setRefreshToken(refreshToken);
    }

    public static void setUpdateGlucoseNotification(boolean value) {
        SharedPreferencesUtil.setEditor(getContext(), "UpdateGlucoseNotification", value);
    }

    public static void setUpdateSensorInfo(String sensorInfo) {
        SharedPreferencesUtil.setEditor(getContext(), "UpdateSensorInfo", sensorInfo);
    }

    public static void setUploadTreatmentErrorTime(Date error) {
        if (error != null) {
            // null is ignored and leaves the previous time.
            SharedPreferencesUtil.setEditor(getContext(), "upload_treatment_error", error.getTime());
        }
    }

    public static void setUseSelfAiModel(boolean value) {
        SharedPreferencesUtil.setEditor(getContext(), "use_self_ai_model", value);
    }

    public static void setUserRights(String name, ActiveUserRightsResp info) {
        // Gson text under user_rights_ plus the name, read back by getUserRights with the same
        // string.
        SharedPreferencesUtil.setEditor(getContext(), "user_rights_" + name, new Gson().toJson(info));
    }

    public static void setWatchLoggedin(boolean isLoggedin, String name, String deviceId) {
        // The three watch values are written together into the user store.
        NewSharedPreferencesUtil.setUserEditor(getContext(), "watch_logged_in", isLoggedin);
        NewSharedPreferencesUtil.setUserEditor(getContext(), "watch_name", name);
        NewSharedPreferencesUtil.setUserEditor(getContext(), "watch_deviceId", deviceId);
    }

    public static void setZyWatchName(String name) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "zy_watch_name", name);
    }

    public static void setZyWatchQrCode(String qrCodeUrl) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "zy_watch_qr_code", qrCodeUrl);
    }

    public static void setZyWatchWearNo(String wearNo) {
        NewSharedPreferencesUtil.setUserEditor(getContext(), "zy_watch_wear_no", wearNo);
    }
 
    public static void set_last_sugar_voice_player_time(long time) {
        // Written to the user store that get_last_sugar_voice_player_time reads.
        NewSharedPreferencesUtil.setUserEditor(getContext(), LAST_SUGAR_VOICE_PLAYER_TIME, time);
    }

    public static void set_last_warm_hyperglycemia_time(long time) {
        SharedPreferencesUtil.setEditor(getContext(), LAST_WARN_HYPERGLYCEMIA_TIME, time);
    }

    public static void set_last_warm_hypoglycemia_time(long time) {
        SharedPreferencesUtil.setEditor(getContext(), LAST_WARN_HYPOGLYCEMIA_TIME, time);
    }

    public static void updateCheckKeepAlive() {
        // Read, add one and write back: from 2 it stores 3, after which needCheckKeepAlive gives
        // false.
        int value = getCheckkeepAliveCount() + 1;
        SharedPreferencesUtil.setEditor(getContext(), "check_keep_alive", value);
    }
}
