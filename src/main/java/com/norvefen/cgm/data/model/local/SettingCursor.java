/*
 * Writes Setting objects into an ObjectBox store through a native cursor handle. Property ids come
 * from the Setting_ metadata and are cached in static ints when the class loads. put then streams
 * the entity's fields to native code in a fixed sequence of collect calls: strings in groups of
 * four first, then numeric and date values. It writes the resulting id back onto the entity. The
 * nested Factory is what Setting_ hands to ObjectBox so each transaction can build a cursor of
 * this type, and getId reads ids through Setting_'s shared getter.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor implementation for "Setting".
 */
public final class SettingCursor extends Cursor<Setting> {
    /**
     * Taken from Setting_ so this cursor and the EntityInfo read an object's id the same way, from
     * its public id field.
     */
    private static final Setting_.SettingIdGetter ID_GETTER = Setting_.__ID_GETTER;
    /**
     * Each constant is the property's model id, which is the third argument of its Property in
     * Setting_, not its position in the list. For example, operatetime resolves to 16 although it
     * is fourth in __ALL_PROPERTIES. Reading them once here spares put a field lookup per property
     * on every write.
     */
    private static final int __ID_objId = Setting_.objId.id;
    private static final int __ID_deleteFlag = Setting_.deleteFlag.id;
    private static final int __ID_operatetime = Setting_.operatetime.id;
    private static final int __ID_deviceId = Setting_.deviceId.id;
    private static final int __ID_userUid = Setting_.userUid.id;
    private static final int __ID_alarm = Setting_.alarm.id;
    private static final int __ID_backgroundalarm = Setting_.backgroundalarm.id;
    private static final int __ID_glu_mm = Setting_.glu_mm.id;
    private static final int __ID_glu_mg = Setting_.glu_mg.id;
    private static final int __ID_unit = Setting_.unit.id;
    private static final int __ID_isNewBg = Setting_.isNewBg.id;
    private static final int __ID_newBgError = Setting_.newBgError.id;
    private static final int __ID_timeGlu = Setting_.timeGlu.id;
    private static final int __ID_limit_hyperglycemia_mm = Setting_.limit_hyperglycemia_mm.id;
    private static final int __ID_limit_hypoglycemia_mm = Setting_.limit_hypoglycemia_mm.id;
    private static final int __ID_alarm_hyperglycemia_mm = Setting_.alarm_hyperglycemia_mm.id;
    private static final int __ID_alarm_hypoglycemia_mm = Setting_.alarm_hypoglycemia_mm.id;
    private static final int __ID_limit_hyperglycemia_mg = Setting_.limit_hyperglycemia_mg.id;
    private static final int __ID_limit_hypoglycemia_mg = Setting_.limit_hypoglycemia_mg.id;
    private static final int __ID_Version = Setting_.Version.id;
    private static final int __ID_hypoglycemiaNotificationState = Setting_.hypoglycemiaNotificationState.id;
    private static final int __ID_hypoglycemiaNotificationMinute = Setting_.hypoglycemiaNotificationMinute.id;
    private static final int __ID_hyperglycemiaNotificationState = Setting_.hyperglycemiaNotificationState.id;
    private static final int __ID_hyperglycemiaNotificationMinute = Setting_.hyperglycemiaNotificationMinute.id;
    private static final int __ID_AutoVoicePlayConfig = Setting_.AutoVoicePlayConfig.id;
    private static final int __ID_AutoVoicePlayNotificationMinute = Setting_.AutoVoicePlayNotificationMinute.id;
    private static final int __ID_bluetoothNotificationState = Setting_.bluetoothNotificationState.id;
    private static final int __ID_bluetoothConfig = Setting_.bluetoothConfig.id;
    private static final int __ID_bluetoothNotificationMinute = Setting_.bluetoothNotificationMinute.id;
    private static final int __ID_notDisturbState = Setting_.notDisturbState.id;
    private static final int __ID_notDisturbConfig = Setting_.notDisturbConfig.id;
    private static final int __ID_notDisturbDays = Setting_.notDisturbDays.id;
    private static final int __ID_EnableCareMode = Setting_.EnableCareMode.id;
    private static final int __ID_EnableCareVoicePlay = Setting_.EnableCareVoicePlay.id;
    private static final int __ID_EnableShowYesterdayData = Setting_.EnableShowYesterdayData.id;
    private static final int __ID_HypoglycemicRingingType = Setting_.HypoglycemicRingingType.id;
    private static final int __ID_HyperglycemicRingingType = Setting_.HyperglycemicRingingType.id;
    private static final int __ID_SevereHypoglycemicRingingType = Setting_.SevereHypoglycemicRingingType.id;
    private static final int __ID_rapidRiseNotificationState = Setting_.rapidRiseNotificationState.id;
    private static final int __ID_rapidRiseNotificationMinute = Setting_.rapidRiseNotificationMinute.id;
    private static final int __ID_RapidRiseRingingType = Setting_.RapidRiseRingingType.id;
    private static final int __ID_rapidFallNotificationState = Setting_.rapidFallNotificationState.id;
    private static final int __ID_rapidFallNotificationMinute = Setting_.rapidFallNotificationMinute.id;
    private static final int __ID_RapidFallRingingType = Setting_.RapidFallRingingType.id;
    private static final int __ID_AutoVoicePlayContent = Setting_.AutoVoicePlayContent.id;

    /**
     * ObjectBox reaches this through Setting_.__CURSOR_FACTORY and passes the transaction and
     * native cursor handle it opened; the new cursor is bound to that transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<Setting> {
        @Override
        public Cursor<Setting> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SettingCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Binds the native cursor to the Setting_ metadata, so the base class knows the entity's
     * properties.
     */
    public SettingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Setting_.__INSTANCE, boxStore);
    }

    /**
     * Returns entity.id through Setting_'s getter, so it reports whatever id the last put wrote
     * back onto the object.
     */
    @Override
    public long getId(Setting entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Setting entity) {
        // A String is sent with its property id only when it is non-null. A null value gets id 0,
        // which marks the slot as empty, so nothing is stored for that property.
        String objId = entity.objId;
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id5 = deviceId != null ? __ID_deviceId : 0;
        String userUid = entity.userUid;
        int __id6 = userUid != null ? __ID_userUid : 0;
        String backgroundalarm = entity.backgroundalarm;
        int __id32 = backgroundalarm != null ? __ID_backgroundalarm : 0;
        // PUT_FLAG_FIRST opens the object being assembled on the native side, and every later
        // collect adds to that same object, so this call must come first. The key argument stays 0
        // here because only the completing call uses it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId, __id5, deviceId, __id6, userUid, __id32, backgroundalarm);

        // The remaining strings follow in batches of four, each with flag 0 to continue the same
        // object.
        String Version = entity.Version;
        int __id21 = Version != null ? __ID_Version : 0;
        String notDisturbConfig = entity.notDisturbConfig;
        int __id28 = notDisturbConfig != null ? __ID_notDisturbConfig : 0;
        String notDisturbDays = entity.notDisturbDays;
        int __id29 = notDisturbDays != null ? __ID_notDisturbDays : 0;
        String EnableCareMode = entity.EnableCareMode;
        int __id30 = EnableCareMode != null ? __ID_EnableCareMode : 0;
        collect400000(cursor, 0, 0,
                __id21, Version, __id28, notDisturbConfig, __id29, notDisturbDays, __id30, EnableCareMode);

        String EnableCareVoicePlay = entity.EnableCareVoicePlay;
        int __id31 = EnableCareVoicePlay != null ? __ID_EnableCareVoicePlay : 0;
        String EnableShowYesterdayData = entity.EnableShowYesterdayData;
        int __id33 = EnableShowYesterdayData != null ? __ID_EnableShowYesterdayData : 0;
        String HypoglycemicRingingType = entity.HypoglycemicRingingType;
        int __id37 = HypoglycemicRingingType != null ? __ID_HypoglycemicRingingType : 0;
        String HyperglycemicRingingType = entity.HyperglycemicRingingType;
        int __id38 = HyperglycemicRingingType != null ? __ID_HyperglycemicRingingType : 0;
        collect400000(cursor, 0, 0,
                __id31, EnableCareVoicePlay, __id33, EnableShowYesterdayData, __id37, HypoglycemicRingingType, __id38, HyperglycemicRingingType);

        String SevereHypoglycemicRingingType = entity.SevereHypoglycemicRingingType;
        int __id39 = SevereHypoglycemicRingingType != null ? __ID_SevereHypoglycemicRingingType : 0;
        String RapidRiseRingingType = entity.RapidRiseRingingType;
        int __id42 = RapidRiseRingingType != null ? __ID_RapidRiseRingingType : 0;
        String RapidFallRingingType = entity.RapidFallRingingType;
        int __id45 = RapidFallRingingType != null ? __ID_RapidFallRingingType : 0;
        String AutoVoicePlayContent = entity.AutoVoicePlayContent;
        int __id46 = AutoVoicePlayContent != null ? __ID_AutoVoicePlayContent : 0;
        collect400000(cursor, 0, 0,
                __id39, SevereHypoglycemicRingingType, __id42, RapidRiseRingingType, __id45, RapidFallRingingType, __id46, AutoVoicePlayContent);

        // Dates are stored as epoch milliseconds from getTime(), so a timeGlu one second after the
        // epoch goes in as the long 1000. The ternaries call getTime() only when the id is
        // non-zero, which keeps a null date from throwing and leaves its slot empty.
        Date operatetime = entity.operatetime;
        int __id3 = operatetime != null ? __ID_operatetime : 0;
        Date timeGlu = entity.timeGlu;
        int __id13 = timeGlu != null ? __ID_timeGlu : 0;
        // The leading 0/null pairs fill slots this call offers that the entity has no more values
        // for, and the trailing 0, 0 pair is unused. Primitive fields such as deleteFlag, alarm
        // and glu_mm always carry their real id, so a value of 0 is stored rather than skipped.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id3, __id3 != 0 ? operatetime.getTime() : 0, __id13, __id13 != 0 ? timeGlu.getTime() : 0,
                __ID_deleteFlag, entity.deleteFlag,
                __ID_alarm, entity.alarm,
                __ID_unit, entity.unit,
                __ID_newBgError, entity.newBgError,
                __ID_glu_mm, entity.glu_mm,
                0, 0);

        // Same layout as the previous call; it carries the low and high notification settings, the
        // voice-play settings and glu_mg.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_hypoglycemiaNotificationState, entity.hypoglycemiaNotificationState,
                __ID_hypoglycemiaNotificationMinute, entity.hypoglycemiaNotificationMinute,
                __ID_hyperglycemiaNotificationState, entity.hyperglycemiaNotificationState,
                __ID_hyperglycemiaNotificationMinute, entity.hyperglycemiaNotificationMinute,
                __ID_AutoVoicePlayConfig, entity.AutoVoicePlayConfig,
                __ID_AutoVoicePlayNotificationMinute, entity.AutoVoicePlayNotificationMinute,
                __ID_glu_mg, entity.glu_mg,
                0, 0);

        // Carries two integer bluetooth settings together with the millimole limit and alarm
        // floats; the last three pairs are empty.
        collect002033(cursor, 0, 0,
                __ID_bluetoothNotificationState, entity.bluetoothNotificationState,
                __ID_bluetoothConfig, entity.bluetoothConfig,
                __ID_limit_hyperglycemia_mm, entity.limit_hyperglycemia_mm,
                __ID_limit_hypoglycemia_mm, entity.limit_hypoglycemia_mm,
                __ID_alarm_hyperglycemia_mm, entity.alarm_hyperglycemia_mm,
                0, 0,
                0, 0,
                0, 0);

        // Carries the bluetooth minute, do-not-disturb state, rapid rise/fall settings and
        // alarm_hypoglycemia_mm, with the same empty leading and trailing slots as the other mixed
        // calls.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_bluetoothNotificationMinute, entity.bluetoothNotificationMinute,
                __ID_notDisturbState, entity.notDisturbState,
                __ID_rapidRiseNotificationState, entity.rapidRiseNotificationState,
                __ID_rapidRiseNotificationMinute, entity.rapidRiseNotificationMinute,
                __ID_rapidFallNotificationState, entity.rapidFallNotificationState,
                __ID_rapidFallNotificationMinute, entity.rapidFallNotificationMinute,
                __ID_alarm_hypoglycemia_mm, entity.alarm_hypoglycemia_mm,
                0, 0);

        // PUT_FLAG_COMPLETE finishes the object with entity.id as its key and returns the stored
        // id. An id of 0 makes ObjectBox assign a new one, while a non-zero id overwrites the
        // object already stored under it. isNewBg goes in as 1 for true and 0 for false.
        long __assignedId = collect002033(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_isNewBg, entity.isNewBg ? 1 : 0,
                0, 0,
                __ID_limit_hyperglycemia_mg, entity.limit_hyperglycemia_mg,
                __ID_limit_hypoglycemia_mg, entity.limit_hypoglycemia_mg,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Writing the id back lets a later put of the same instance update that record instead of
        // inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }
}
