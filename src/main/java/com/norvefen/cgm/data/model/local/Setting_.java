/*
 * Describes the Setting entity to ObjectBox: its name, entity id, class, one Property per stored
 * field, the id getter and the cursor factory. ObjectBox reads these through the EntityInfo
 * methods. SettingCursor reads the static Property ids directly when writing, and queries can name
 * fields through the same Property objects. All state is static and final and is built once when
 * the class loads, so the single __INSTANCE is shared by every Property and every caller.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "Setting". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Setting_ implements EntityInfo<Setting> {

    /**
     * The entity name and the database name are both "Setting" but are returned by separate
     * getters, getEntityName and getDbName.
     */
    public static final String __ENTITY_NAME = "Setting";
    public static final String __DB_NAME = "Setting";
    public static final int __ENTITY_ID = 3;
    public static final Class<Setting> __ENTITY_CLASS = Setting.class;
    /**
     * Returned by getCursorFactory, so ObjectBox can create a SettingCursor for each transaction.
     */
    public static final CursorFactory<Setting> __CURSOR_FACTORY = new SettingCursor.Factory();
    /**
     * SettingCursor copies this getter into its own ID_GETTER, so the cursor and getIdGetter
     * resolve ids identically.
     */
    @Internal
    public static final SettingIdGetter __ID_GETTER = new SettingIdGetter();
    /**
     * Must be declared before the Property fields. Java runs static initializers in textual order,
     * and each Property below passes __INSTANCE, which would still be null if this line came
     * later.
     */
    public static final Setting_ __INSTANCE = new Setting_();
    /**
     * Property arguments are owner, ordinal, model id, Java type and name. The ordinal matches the
     * position in __ALL_PROPERTIES, while the model id is what SettingCursor sends on put. For id,
     * the extra true marks it as the id property, and its database name is also "id".
     */
    public static final Property<Setting> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Setting> objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");
    public static final Property<Setting> deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");
    /**
     * Model ids do not follow ordinal order: operatetime is ordinal 3 with id 16, and deviceId is
     * ordinal 4 with id 17, so neither number can be derived from the other. Date properties like
     * this one are written by SettingCursor as epoch milliseconds.
     */
    public static final Property<Setting> operatetime = new Property<>(__INSTANCE, 3, 16, Date.class, "operatetime");
    public static final Property<Setting> deviceId = new Property<>(__INSTANCE, 4, 17, String.class, "deviceId");
    public static final Property<Setting> userUid = new Property<>(__INSTANCE, 5, 4, String.class, "userUid");
    public static final Property<Setting> alarm = new Property<>(__INSTANCE, 6, 13, int.class, "alarm");
    public static final Property<Setting> backgroundalarm = new Property<Setting>(__INSTANCE, 7, 31, String.class, "backgroundalarm");
    public static final Property<Setting> glu_mm = new Property<>(__INSTANCE, 8, 5, float.class, "glu_mm");
    public static final Property<Setting> glu_mg = new Property<>(__INSTANCE, 9, 6, float.class, "glu_mg");
    public static final Property<Setting> unit = new Property<>(__INSTANCE, 10, 14, int.class, "unit");
    /**
     * Declared as boolean here; SettingCursor writes it as 1 or 0.
     */
    public static final Property<Setting> isNewBg = new Property<>(__INSTANCE, 11, 7, boolean.class, "isNewBg");
    public static final Property<Setting> newBgError = new Property<>(__INSTANCE, 12, 15, int.class, "newBgError");
    public static final Property<Setting> timeGlu = new Property<>(__INSTANCE, 13, 8, Date.class, "timeGlu");
    public static final Property<Setting> limit_hyperglycemia_mm = new Property<>(__INSTANCE, 14, 9, float.class, "limit_hyperglycemia_mm");
    public static final Property<Setting> limit_hypoglycemia_mm = new Property<>(__INSTANCE, 15, 10, float.class, "limit_hypoglycemia_mm");
    public static final Property<Setting> alarm_hyperglycemia_mm = new Property<Setting>(__INSTANCE, 16, 33, float.class, "alarm_hyperglycemia_mm");
    public static final Property<Setting> alarm_hypoglycemia_mm = new Property<Setting>(__INSTANCE, 17, 34, float.class, "alarm_hypoglycemia_mm");
    public static final Property<Setting> limit_hyperglycemia_mg = new Property<>(__INSTANCE, 18, 11, float.class, "limit_hyperglycemia_mg");
    public static final Property<Setting> limit_hypoglycemia_mg = new Property<>(__INSTANCE, 19, 12, float.class, "limit_hypoglycemia_mg");
    public static final Property<Setting> Version = new Property<>(__INSTANCE, 20, 18, String.class, "Version");
    public static final Property<Setting> hypoglycemiaNotificationState = new Property<>(__INSTANCE, 21, 19, int.class, "hypoglycemiaNotificationState");
    public static final Property<Setting> hypoglycemiaNotificationMinute = new Property<>(__INSTANCE, 22, 20, int.class, "hypoglycemiaNotificationMinute");
    public static final Property<Setting> hyperglycemiaNotificationState = new Property<>(__INSTANCE, 23, 21, int.class, "hyperglycemiaNotificationState");
    public static final Property<Setting> hyperglycemiaNotificationMinute = new Property<>(__INSTANCE, 24, 22, int.class, "hyperglycemiaNotificationMinute");
    public static final Property<Setting> AutoVoicePlayConfig = new Property<Setting>(__INSTANCE, 25, 35, int.class, "AutoVoicePlayConfig");
    public static final Property<Setting> AutoVoicePlayNotificationMinute = new Property<Setting>(__INSTANCE, 26, 36, int.class, "AutoVoicePlayNotificationMinute");
    public static final Property<Setting> bluetoothNotificationState = new Property<>(__INSTANCE, 27, 23, int.class, "bluetoothNotificationState");
    public static final Property<Setting> bluetoothConfig = new Property<>(__INSTANCE, 28, 24, int.class, "bluetoothConfig");
    public static final Property<Setting> bluetoothNotificationMinute = new Property<>(__INSTANCE, 29, 25, int.class, "bluetoothNotificationMinute");
    public static final Property<Setting> notDisturbState = new Property<>(__INSTANCE, 30, 26, int.class, "notDisturbState");
    public static final Property<Setting> notDisturbConfig = new Property<>(__INSTANCE, 31, 27, String.class, "notDisturbConfig");
    public static final Property<Setting> notDisturbDays = new Property<>(__INSTANCE, 32, 28, String.class, "notDisturbDays");
    public static final Property<Setting> EnableCareMode = new Property<>(__INSTANCE, 33, 29, String.class, "EnableCareMode");
    public static final Property<Setting> EnableCareVoicePlay = new Property<>(__INSTANCE, 34, 30, String.class, "EnableCareVoicePlay");
    public static final Property<Setting> EnableShowYesterdayData = new Property<>(__INSTANCE, 35, 32, String.class, "EnableShowYesterdayData");
    public static final Property<Setting> HypoglycemicRingingType = new Property<>(__INSTANCE, 36, 37, String.class, "HypoglycemicRingingType");
    public static final Property<Setting> HyperglycemicRingingType = new Property<>(__INSTANCE, 37, 38, String.class, "HyperglycemicRingingType");
    public static final Property<Setting> SevereHypoglycemicRingingType = new Property<>(__INSTANCE, 38, 39, String.class, "SevereHypoglycemicRingingType");
    public static final Property<Setting> rapidRiseNotificationState = new Property<>(__INSTANCE, 39, 40, int.class, "rapidRiseNotificationState");
    public static final Property<Setting> rapidRiseNotificationMinute = new Property<>(__INSTANCE, 40, 41, int.class, "rapidRiseNotificationMinute");
    public static final Property<Setting> RapidRiseRingingType = new Property<>(__INSTANCE, 41, 42, String.class, "RapidRiseRingingType");
    public static final Property<Setting> rapidFallNotificationState = new Property<>(__INSTANCE, 42, 43, int.class, "rapidFallNotificationState");
    public static final Property<Setting> rapidFallNotificationMinute = new Property<>(__INSTANCE, 43, 44, int.class, "rapidFallNotificationMinute");
    public static final Property<Setting> RapidFallRingingType = new Property<>(__INSTANCE, 44, 45, String.class, "RapidFallRingingType");
    public static final Property<Setting> AutoVoicePlayContent = new Property<Setting>(__INSTANCE, 45, 46, String.class, "AutoVoicePlayContent");

    /**
     * Each Property sits at the index equal to its ordinal, 0 through 45, 46 entries in all.
     * getAllProperties hands out this same array, so any change a caller makes to it is seen by
     * every other caller.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Setting>[] __ALL_PROPERTIES = new Property[]{
            id,
            objId,
            deleteFlag,
            operatetime,
            deviceId,
            userUid,
            alarm,
            backgroundalarm,
            glu_mm,
            glu_mg,
            unit,
            isNewBg,
            newBgError,
            timeGlu,
            limit_hyperglycemia_mm,
            limit_hypoglycemia_mm,
            alarm_hyperglycemia_mm,
            alarm_hypoglycemia_mm,
            limit_hyperglycemia_mg,
            limit_hypoglycemia_mg,
            Version,
            hypoglycemiaNotificationState,
            hypoglycemiaNotificationMinute,
            hyperglycemiaNotificationState,
            hyperglycemiaNotificationMinute,
            AutoVoicePlayConfig,
            AutoVoicePlayNotificationMinute,
            bluetoothNotificationState,
            bluetoothConfig,
            bluetoothNotificationMinute,
            notDisturbState,
            notDisturbConfig,
            notDisturbDays,
            EnableCareMode,
            EnableCareVoicePlay,
            EnableShowYesterdayData,
            HypoglycemicRingingType,
            HyperglycemicRingingType,
            SevereHypoglycemicRingingType,
            rapidRiseNotificationState,
            rapidRiseNotificationMinute,
            RapidRiseRingingType,
            rapidFallNotificationState,
            rapidFallNotificationMinute,
            RapidFallRingingType,
            AutoVoicePlayContent
    };

    /**
     * Alias of id, returned by getIdProperty.
     */
    public static final Property<Setting> __ID_PROPERTY = id;

    @Override
    public Property<Setting>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Setting> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Setting> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Setting> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Setting> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the public id field directly. SettingCursor.getId relies on it, and put updates that
     * field after each write, so it reflects the last stored id.
     */
    @Internal
    public static final class SettingIdGetter implements IdGetter<Setting> {
        @Override
        public long getId(Setting object) {
            return object.id;
        }
    }
}
