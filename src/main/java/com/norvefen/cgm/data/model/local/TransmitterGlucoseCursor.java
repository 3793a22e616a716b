/*
 * Writes TransmitterGlucose entities into ObjectBox through a native cursor handle. Property ids
 * are resolved once from the TransmitterGlucose_ metadata into static constants. put streams an
 * entity's values to the store in a fixed sequence of collect calls. The first call is flagged as
 * the start of the record; the last is flagged complete and returns the stored id. The nested
 * Factory lets the store create one of these cursors for a transaction.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for DB entity "TransmitterGlucose".
 */
@SuppressWarnings("unused")
public final class TransmitterGlucoseCursor extends Cursor<TransmitterGlucose> {
    /**
     * Reads an entity's id for getId, so the store can find the key of an object it is handed.
     */
    private final static TransmitterGlucose_.TransmitterGlucoseIdGetter ID_GETTER = TransmitterGlucose_.__ID_GETTER;

    /**
     * Property ids looked up once when the class loads. put passes each id beside its value so the
     * store knows which property the value belongs to.
     */
    private final static int __ID_objId = TransmitterGlucose_.objId.id;
    private final static int __ID_deleteFlag = TransmitterGlucose_.deleteFlag.id;
    private final static int __ID_operatetime = TransmitterGlucose_.operatetime.id;
    private final static int __ID_deviceId = TransmitterGlucose_.deviceId.id;
    private final static int __ID_glucoseId = TransmitterGlucose_.glucoseId.id;
    private final static int __ID_transId = TransmitterGlucose_.transId.id;
    private final static int __ID_useruid = TransmitterGlucose_.useruid.id;
    private final static int __ID_year = TransmitterGlucose_.year.id;
    private final static int __ID_month = TransmitterGlucose_.month.id;
    private final static int __ID_day = TransmitterGlucose_.day.id;
    private final static int __ID_hour = TransmitterGlucose_.hour.id;
    private final static int __ID_minute = TransmitterGlucose_.minute.id;
    private final static int __ID_time = TransmitterGlucose_.time.id;
    private final static int __ID_Iw = TransmitterGlucose_.Iw.id;
    private final static int __ID_Ib = TransmitterGlucose_.Ib.id;
    private final static int __ID_T = TransmitterGlucose_.T.id;
    private final static int __ID_bg = TransmitterGlucose_.bg.id;
    private final static int __ID_bgMG = TransmitterGlucose_.bgMG.id;
    private final static int __ID_BGCount = TransmitterGlucose_.BGCount.id;
    private final static int __ID_BGICount = TransmitterGlucose_.BGICount.id;
    private final static int __ID_trend = TransmitterGlucose_.trend.id;
    private final static int __ID_strEventId = TransmitterGlucose_.strEventId.id;
    private final static int __ID_errorCode = TransmitterGlucose_.errorCode.id;
    private final static int __ID_warnCode = TransmitterGlucose_.warnCode.id;
    private final static int __ID_GlucoseStatus = TransmitterGlucose_.GlucoseStatus.id;
    private final static int __ID_CalibrationStatus = TransmitterGlucose_.CalibrationStatus.id;
    private final static int __ID_glucoseEstimate = TransmitterGlucose_.glucoseEstimate.id;
    private final static int __ID_glucoseEstimateMG = TransmitterGlucose_.glucoseEstimateMG.id;
    private final static int __ID_showGlu = TransmitterGlucose_.showGlu.id;
    private final static int __ID_showGluMG = TransmitterGlucose_.showGluMG.id;
    private final static int __ID_timeSampleNumber = TransmitterGlucose_.timeSampleNumber.id;
    private final static int __ID_HyperglycemiaEarlyWarnMinutes = TransmitterGlucose_.HyperglycemiaEarlyWarnMinutes.id;
    private final static int __ID_HypoglycemiaEarlyWarnMinutes = TransmitterGlucose_.HypoglycemiaEarlyWarnMinutes.id;
    private final static int __ID_ableNewBGInput = TransmitterGlucose_.ableNewBGInput.id;
    private final static int __ID_sensitivityCoefficient = TransmitterGlucose_.sensitivityCoefficient.id;
    private final static int __ID_algorithm = TransmitterGlucose_.algorithm.id;
    private final static int __ID_voltage = TransmitterGlucose_.voltage.id;
    private final static int __ID_BEVoltage = TransmitterGlucose_.BEVoltage.id;
    private final static int __ID_WEVoltage = TransmitterGlucose_.WEVoltage.id;
    private final static int __ID_REVoltage = TransmitterGlucose_.REVoltage.id;
    private final static int __ID_CEVoltage = TransmitterGlucose_.CEVoltage.id;
    private final static int __ID_bVoltage = TransmitterGlucose_.bVoltage.id;

    /**
     * Wraps a native cursor handle that belongs to the given transaction, using the entity
     * metadata from TransmitterGlucose_.
     */
    public TransmitterGlucoseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TransmitterGlucose_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TransmitterGlucose entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection unchecked
     */
    @Override
    public final long put(TransmitterGlucose entity) {
        // Each nullable string is paired with its property id or with 0. An id of 0 makes the
        // collect call skip that slot, which is how null strings are left out of the record.
        String objId = entity.objId;
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id8 = deviceId != null ? __ID_deviceId : 0;
        String transId = entity.transId;
        int __id6 = transId != null ? __ID_transId : 0;
        String useruid = entity.useruid;
        int __id7 = useruid != null ? __ID_useruid : 0;
        String strEventId = entity.strEventId;
        int __id33 = strEventId != null ? __ID_strEventId : 0;
        String algorithm = entity.algorithm;
        int __id49 = algorithm != null ? __ID_algorithm : 0;

        // Dates are stored as epoch milliseconds with the same id-or-0 pairing. The id checks in
        // the call below guard getTime, so a null Date is never dereferenced.
        Date operatetime = entity.operatetime;
        int __id38 = operatetime != null ? __ID_operatetime : 0;
        Date time = entity.time;
        int __id11 = time != null ? __ID_time : 0;

        // Opens the record with PUT_FLAG_FIRST. The key is 0 because the entity id is only passed
        // on the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId, __id8, deviceId, __id6, transId,
                __id7, useruid);
        // Each collect variant takes a fixed set of typed slots. Values must sit in slots of their
        // own type, and spare slots get id 0 with a null or zero value. Reordering arguments
        // within a call would misfile values.
        collect313311(cursor, 0, 0,
                __id33, strEventId, __id49, algorithm, 0, null,
                0, null, __id38, __id38 != 0 ? operatetime.getTime() : 0,
                __id11, __id11 != 0 ? time.getTime() : 0, __ID_deleteFlag, entity.deleteFlag,
                __ID_glucoseId, entity.glucoseId, __ID_year, entity.year,
                __ID_month, entity.month, __ID_Iw, entity.Iw,
                0, 0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null, __ID_day, entity.day,
                __ID_hour, entity.hour, __ID_minute, entity.minute,
                __ID_bgMG, entity.bgMG, __ID_BGCount, entity.BGCount,
                __ID_BGICount, entity.BGICount, __ID_Ib, entity.Ib,
                0, 0);
        // Carries the trend and errorCode ints plus three floats, with its remaining slots left
        // empty.
        collect002033(cursor, 0, 0,
                __ID_trend, entity.trend, __ID_errorCode, entity.errorCode,
                __ID_T, entity.T, __ID_bg, entity.bg,
                __ID_glucoseEstimate, entity.glucoseEstimate,
                0, 0, 0, 0,
                0, 0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null, __ID_warnCode, entity.warnCode,
                __ID_GlucoseStatus, entity.GlucoseStatus, __ID_CalibrationStatus, entity.CalibrationStatus,
                __ID_timeSampleNumber, entity.timeSampleNumber, __ID_HyperglycemiaEarlyWarnMinutes, entity.HyperglycemiaEarlyWarnMinutes,
                __ID_HypoglycemiaEarlyWarnMinutes, entity.HypoglycemiaEarlyWarnMinutes,
                __ID_glucoseEstimateMG, entity.glucoseEstimateMG,
                0, 0);
        // Carries two electrode voltage ints and three float values, leaving the remaining slots
        // empty as before.
        collect002033(cursor, 0, 0,
                __ID_BEVoltage, entity.BEVoltage, __ID_WEVoltage, entity.WEVoltage,
                __ID_showGlu, entity.showGlu, __ID_showGluMG, entity.showGluMG,
                __ID_sensitivityCoefficient, entity.sensitivityCoefficient,
                0, 0, 0, 0,
                0, 0);
        // Closes the record with PUT_FLAG_COMPLETE and the entity's current id. The boolean is
        // written as 1 or 0, and the call returns the id the store used.
        long __insertedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null,
                0, null, __ID_REVoltage, entity.REVoltage,
                __ID_CEVoltage, entity.CEVoltage, __ID_bVoltage, entity.bVoltage,
                __ID_ableNewBGInput, entity.ableNewBGInput ? 1 : 0,
                0, 0, 0, 0,
                __ID_voltage, entity.voltage, 0, 0);
        // Writes the returned id back onto the entity, so later puts of the same object target the
        // same stored record.
        entity.id = __insertedId;
        return __insertedId;
    }

    /**
     * Lets ObjectBox create this cursor for a given transaction and native handle whenever it
     * reads or writes TransmitterGlucose.
     */
    @Internal
    public static final class Factory implements CursorFactory<TransmitterGlucose> {
        @Override
        public Cursor<TransmitterGlucose> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TransmitterGlucoseCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
