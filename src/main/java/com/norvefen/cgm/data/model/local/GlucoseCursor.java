/*
 * Writes a Glucose into ObjectBox's native record by streaming its properties through a chain of
 * collect calls on the native cursor handle. Property ids are read once from Glucose_ into static
 * fields. Each call fills a fixed mix of slots, and a property id of 0 with a null or zero value
 * marks an unused slot. The first call carries PUT_FLAG_FIRST, and the last carries
 * PUT_FLAG_COMPLETE together with the entity's id and returns the id the store assigned. Factory
 * lets the store create this cursor for a transaction.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for "Glucose".
 */
@SuppressWarnings("unused")
public final class GlucoseCursor extends Cursor<Glucose> {
    /**
     * Reads the store id of an existing Glucose for getId.
     */
    private final static Glucose_.GlucoseIdGetter ID_GETTER = Glucose_.__ID_GETTER;

    /**
     * Property ids from the Glucose_ model; put passes each one beside its value to tell the
     * native side which property the value fills.
     */
    private final static int __ID_objId = Glucose_.objId.id;
    private final static int __ID_deleteFlag = Glucose_.deleteFlag.id;
    private final static int __ID_operatetime = Glucose_.operatetime.id;
    private final static int __ID_deviceId = Glucose_.deviceId.id;
    private final static int __ID_glucoseId = Glucose_.glucoseId.id;
    private final static int __ID_transId = Glucose_.transId.id;
    private final static int __ID_useruid = Glucose_.useruid.id;
    private final static int __ID_year = Glucose_.year.id;
    private final static int __ID_month = Glucose_.month.id;
    private final static int __ID_day = Glucose_.day.id;
    private final static int __ID_hour = Glucose_.hour.id;
    private final static int __ID_minute = Glucose_.minute.id;
    private final static int __ID_time = Glucose_.time.id;
    private final static int __ID_Iw = Glucose_.Iw.id;
    private final static int __ID_Ib = Glucose_.Ib.id;
    private final static int __ID_T = Glucose_.T.id;
    private final static int __ID_bg = Glucose_.bg.id;
    private final static int __ID_bgMG = Glucose_.bgMG.id;
    private final static int __ID_BGCount = Glucose_.BGCount.id;
    private final static int __ID_BGICount = Glucose_.BGICount.id;
    private final static int __ID_trend = Glucose_.trend.id;
    private final static int __ID_strEventId = Glucose_.strEventId.id;
    private final static int __ID_errorCode = Glucose_.errorCode.id;
    private final static int __ID_warnCode = Glucose_.warnCode.id;
    private final static int __ID_GlucoseStatus = Glucose_.GlucoseStatus.id;
    private final static int __ID_CalibrationStatus = Glucose_.CalibrationStatus.id;
    private final static int __ID_glucoseEstimate = Glucose_.glucoseEstimate.id;
    private final static int __ID_glucoseEstimateMG = Glucose_.glucoseEstimateMG.id;
    private final static int __ID_showGlu = Glucose_.showGlu.id;
    private final static int __ID_showGluMG = Glucose_.showGluMG.id;
    private final static int __ID_timeSampleNumber = Glucose_.timeSampleNumber.id;
    private final static int __ID_HyperglycemiaEarlyWarnMinutes = Glucose_.HyperglycemiaEarlyWarnMinutes.id;
    private final static int __ID_HypoglycemiaEarlyWarnMinutes = Glucose_.HypoglycemiaEarlyWarnMinutes.id;
    private final static int __ID_ableNewBGInput = Glucose_.ableNewBGInput.id;
    private final static int __ID_sensitivityCoefficient = Glucose_.sensitivityCoefficient.id;
    private final static int __ID_algorithm = Glucose_.algorithm.id;
    private final static int __ID_voltage = Glucose_.voltage.id;
    private final static int __ID_BEVoltage = Glucose_.BEVoltage.id;
    private final static int __ID_WEVoltage = Glucose_.WEVoltage.id;
    private final static int __ID_REVoltage = Glucose_.REVoltage.id;
    private final static int __ID_CEVoltage = Glucose_.CEVoltage.id;
    private final static int __ID_bVoltage = Glucose_.bVoltage.id;
    private final static int __ID_isGluFromTransmitter = Glucose_.isGluFromTransmitter.id;

    public GlucoseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Glucose_.__INSTANCE, boxStore);
    }

    /**
     * Lets the base cursor read an entity's id through the shared getter.
     */
    @Override
    public final long getId(Glucose entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Glucose entity) {
        // A null string gets property id 0, so its slot is skipped instead of being written.
        String objId = entity.objId;
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id6 = deviceId != null ? __ID_deviceId : 0;
        String transId = entity.transId;
        int __id10 = transId != null ? __ID_transId : 0;
        String useruid = entity.useruid;
        int __id11 = useruid != null ? __ID_useruid : 0;
        // Opens the put with PUT_FLAG_FIRST and id 0, carrying four of the six string properties.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId, __id6, deviceId, __id10, transId, __id11, useruid);

        String strEventId = entity.strEventId;
        int __id22 = strEventId != null ? __ID_strEventId : 0;
        String algorithm = entity.algorithm;
        int __id29 = algorithm != null ? __ID_algorithm : 0;
        // Dates go in as epoch milliseconds; a null Date sends id 0 and value 0.
        Date operatetime = entity.operatetime;
        int __id2 = operatetime != null ? __ID_operatetime : 0;
        Date time = entity.time;
        int __id13 = time != null ? __ID_time : 0;
        // Carries the remaining two strings plus operatetime, time, deleteFlag, glucoseId, year,
        // month and Iw; the trailing pair of zeros fills no property.
        collect313311(cursor, 0, 0,
                __id22, strEventId, __id29, algorithm, 0, null, 0, null,
                __id2, __id2 != 0 ? operatetime.getTime() : 0, __id13, __id13 != 0 ? time.getTime() : 0, __ID_deleteFlag, entity.deleteFlag,
                __ID_glucoseId, entity.glucoseId, __ID_year, entity.year, __ID_month, entity.month,
                __ID_Iw, entity.Iw, 0, 0);
        // The middle calls pass 0 as id and flags and fill only numeric slots; across all calls
        // each property appears exactly once.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_day, entity.day, __ID_hour, entity.hour, __ID_minute, entity.minute,
                __ID_bgMG, entity.bgMG, __ID_BGCount, entity.BGCount, __ID_BGICount, entity.BGICount,
                __ID_Ib, entity.Ib, 0, 0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_trend, entity.trend, __ID_errorCode, entity.errorCode, __ID_warnCode, entity.warnCode,
                __ID_GlucoseStatus, entity.GlucoseStatus, __ID_CalibrationStatus, entity.CalibrationStatus,
                __ID_timeSampleNumber, entity.timeSampleNumber, __ID_T, entity.T, 0, 0);
        // Adds the two warning-minute ints and the bg and estimate floats.
        collect002033(cursor, 0, 0,
                __ID_HyperglycemiaEarlyWarnMinutes, entity.HyperglycemiaEarlyWarnMinutes, __ID_HypoglycemiaEarlyWarnMinutes, entity.HypoglycemiaEarlyWarnMinutes,
                __ID_bg, entity.bg, __ID_glucoseEstimate, entity.glucoseEstimate, __ID_glucoseEstimateMG, entity.glucoseEstimateMG,
                0, 0, 0, 0, 0, 0);
        // Booleans travel as 1 or 0 in int slots, so ableNewBGInput true becomes 1.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_BEVoltage, entity.BEVoltage, __ID_WEVoltage, entity.WEVoltage, __ID_REVoltage, entity.REVoltage,
                __ID_CEVoltage, entity.CEVoltage, __ID_bVoltage, entity.bVoltage, __ID_ableNewBGInput, entity.ableNewBGInput ? 1 : 0,
                __ID_showGlu, entity.showGlu, 0, 0);
        // The closing call passes entity.id with PUT_FLAG_COMPLETE; the returned id is written
        // back, so a later put of the same object updates its record instead of inserting a new
        // one.
        entity.id = collect002033(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_isGluFromTransmitter, entity.isGluFromTransmitter ? 1 : 0, 0, 0,
                __ID_showGluMG, entity.showGluMG, __ID_sensitivityCoefficient, entity.sensitivityCoefficient,
                __ID_voltage, entity.voltage, 0, 0, 0, 0, 0, 0);
        return entity.id;
    }

    /**
     * Factory through which ObjectBox builds this cursor for a given transaction and native
     * handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<Glucose> {
        @Override
        public Cursor<Glucose> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GlucoseCursor(tx, cursor, boxStore);
        }
    }
}
