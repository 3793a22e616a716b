/*
 * Writes Transmitter entities into an ObjectBox store through a native cursor. put reads every
 * persisted field of the entity and turns each null reference into a zero property id. It then
 * streams the values to the cursor in fixed-size batches: eight calls carry four strings each, and
 * three mixed calls carry the last strings, the dates as epoch milliseconds and the numeric
 * fields. The batches must run in order on the same cursor. The first is flagged as the start of
 * the object, and only the last passes the entity's id and returns the id the store assigned,
 * which is written back into the entity. Factory lets the store build a cursor for a given
 * transaction.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for "Transmitter".
 */
public final class TransmitterCursor extends Cursor<Transmitter> {
    /**
     * Getter used by getId, read once when the class loads rather than on every call.
     */
    private static final Transmitter_.TransmitterIdGetter ID_GETTER2 = Transmitter_.__ID_GETTER;
    /**
     * Each constant caches the numeric id of one Transmitter property, taken from Transmitter_ at
     * class load, so put can name a property to the cursor without a lookup per write. There are
     * 56 constants, and each one is passed to a collect call in put. Adding a persisted field
     * therefore needs both a constant here and a slot in put.
     */
    private final static int __ID_objId = Transmitter_.objId.id;
    private final static int __ID_deleteFlag = Transmitter_.deleteFlag.id;
    private final static int __ID_operatetime = Transmitter_.operatetime.id;
    private final static int __ID_deviceId = Transmitter_.deviceId.id;
    private final static int __ID_userUid = Transmitter_.userUid.id;
    private final static int __ID_name = Transmitter_.name.id;
    private final static int __ID_address = Transmitter_.address.id;
    private final static int __ID_bindDate = Transmitter_.bindDate.id;
    private final static int __ID_unBindDate = Transmitter_.unBindDate.id;
    private final static int __ID_connectDate = Transmitter_.connectDate.id;
    private final static int __ID_disConnectDate = Transmitter_.disConnectDate.id;
    private final static int __ID_initBeginDate = Transmitter_.initBeginDate.id;
    private final static int __ID_initEndDate = Transmitter_.initEndDate.id;
    private final static int __ID_bindCounts = Transmitter_.bindCounts.id;
    private final static int __ID_BloodCount = Transmitter_.BloodCount.id;
    private final static int __ID_algorithm = Transmitter_.algorithm.id;
    private final static int __ID_unBindReason = Transmitter_.unBindReason.id;
    private final static int __ID_sureClose = Transmitter_.sureClose.id;
    private final static int __ID_isFinishGuide = Transmitter_.isFinishGuide.id;
    private final static int __ID_k = Transmitter_.k.id;
    private final static int __ID_r = Transmitter_.r.id;
    private final static int __ID_SensorInfo = Transmitter_.SensorInfo.id;
    private final static int __ID_HandInputSensorCode = Transmitter_.HandInputSensorCode.id;
    private final static int __ID_endDay = Transmitter_.endDay.id;
    private final static int __ID_endHour = Transmitter_.endHour.id;
    private final static int __ID_endNumber = Transmitter_.endNumber.id;
    private final static int __ID_deviceType = Transmitter_.deviceType.id;
    private final static int __ID_longitude = Transmitter_.longitude.id;
    private final static int __ID_latitude = Transmitter_.latitude.id;
    private final static int __ID_iotRegisterId = Transmitter_.iotRegisterId.id;
    private final static int __ID_DeviceSource = Transmitter_.DeviceSource.id;
    private final static int __ID_DeviceCombinationSource = Transmitter_.DeviceCombinationSource.id;
    private final static int __ID_IsRealTime = Transmitter_.IsRealTime.id;
    private final static int __ID_isArchived = Transmitter_.isArchived.id;
    private final static int __ID_UserType = Transmitter_.UserType.id;
    private final static int __ID_UpdateSensorInfo = Transmitter_.UpdateSensorInfo.id;
    private final static int __ID_WatchAppVersion = Transmitter_.WatchAppVersion.id;
    private final static int __ID_Version = Transmitter_.Version.id;
    private final static int __ID_PhoneBrand = Transmitter_.PhoneBrand.id;
    private final static int __ID_PhoneModel = Transmitter_.PhoneModel.id;
    private final static int __ID_WatchBrand = Transmitter_.WatchBrand.id;
    private final static int __ID_WatchModel = Transmitter_.WatchModel.id;
    private final static int __ID_DataSource = Transmitter_.DataSource.id;
    private final static int __ID_NorvefenWatchTransid = Transmitter_.NorvefenWatchTransid.id;
    private final static int __ID_DeviceCommunicateId = Transmitter_.DeviceCommunicateId.id;
    private final static int __ID_EmitterfirmwareVersion = Transmitter_.EmitterfirmwareVersion.id;
    private final static int __ID_Anytimefive21Sensorcode = Transmitter_.Anytimefive21Sensorcode.id;
    private final static int __ID_ValidBloodCount = Transmitter_.ValidBloodCount.id;
    private final static int __ID_UpdateAnyFive21Sensorcode = Transmitter_.UpdateAnyFive21Sensorcode.id;
    private final static int __ID_IsSensorBelongToStoreCard = Transmitter_.IsSensorBelongToStoreCard.id;
    private final static int __ID_data_source_pre = Transmitter_.data_source_pre.id;
    private final static int __ID_record_id_pre = Transmitter_.record_id_pre.id;
    private final static int __ID_end_time_pre = Transmitter_.end_time_pre.id;
    private final static int __ID_IsHospitalTransformout = Transmitter_.IsHospitalTransformout.id;
    private final static int __ID_EffectiveWearTimes = Transmitter_.EffectiveWearTimes.id;
    private final static int __ID_gLuFromTransmitter = Transmitter_.gLuFromTransmitter.id;

    /**
     * Binds the cursor to a transaction and a native handle, and hands the base class
     * Transmitter_.__INSTANCE as the entity's metadata.
     */
    public TransmitterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Transmitter_.__INSTANCE, boxStore);
    }

    /**
     * Reads the id through ID_GETTER2 without touching the database.
     */
    @Override
    public long getId(Transmitter entity) {
        return ID_GETTER2.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Transmitter entity) {
        // Strings go four per collect400000 call, and each property id is kept only when its value
        // is non-null. For example, if name is null, __id4 becomes 0 and the name slot is sent as
        // (0, null), which leaves that property unwritten instead of storing a value.
        String objId = entity.objId;
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id2 = deviceId != null ? __ID_deviceId : 0;
        String userUid = entity.userUid;
        int __id3 = userUid != null ? __ID_userUid : 0;
        String name = entity.name;
        int __id4 = name != null ? __ID_name : 0;

        // Opens the object. PUT_FLAG_FIRST marks this as the first batch, and the key is 0 because
        // the real id is supplied only with the final batch. Every later batch except the last
        // passes flag 0, so no other collect call may run before this one.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId,
                __id2, deviceId,
                __id3, userUid,
                __id4, name);

        String address = entity.address;
        int __id5 = address != null ? __ID_address : 0;
        String algorithm = entity.algorithm;
        int __id6 = algorithm != null ? __ID_algorithm : 0;
        String unBindReason = entity.unBindReason;
        int __id7 = unBindReason != null ? __ID_unBindReason : 0;
        String isFinishGuide = entity.isFinishGuide;
        int __id8 = isFinishGuide != null ? __ID_isFinishGuide : 0;

        // Any string field can sit in any batch, because each value travels with its own property
        // id. What matters is that the id and value stay in adjacent arguments.
        collect400000(cursor, 0, 0,
                __id5, address,
                __id6, algorithm,
                __id7, unBindReason,
                __id8, isFinishGuide);

        String SensorInfo = entity.SensorInfo;
        int __id9 = SensorInfo != null ? __ID_SensorInfo : 0;
        String HandInputSensorCode = entity.HandInputSensorCode;
        int __id10 = HandInputSensorCode != null ? __ID_HandInputSensorCode : 0;
        String endDay = entity.endDay;
        int __id11 = endDay != null ? __ID_endDay : 0;
        String endHour = entity.endHour;
        int __id12 = endHour != null ? __ID_endHour : 0;

        collect400000(cursor, 0, 0,
                __id9, SensorInfo,
                __id10, HandInputSensorCode,
                __id11, endDay,
                __id12, endHour);

        String endNumber = entity.endNumber;
        int __id13 = endNumber != null ? __ID_endNumber : 0;
        String deviceType = entity.deviceType;
        int __id14 = deviceType != null ? __ID_deviceType : 0;
        String iotRegisterId = entity.iotRegisterId;
        int __id15 = iotRegisterId != null ? __ID_iotRegisterId : 0;
        String DeviceSource = entity.DeviceSource;
        int __id16 = DeviceSource != null ? __ID_DeviceSource : 0;

        collect400000(cursor, 0, 0,
                __id13, endNumber,
                __id14, deviceType,
                __id15, iotRegisterId,
                __id16, DeviceSource);

        String DeviceCombinationSource = entity.DeviceCombinationSource;
        int __id17 = DeviceCombinationSource != null ? __ID_DeviceCombinationSource : 0;
        String IsRealTime = entity.IsRealTime;
        int __id18 = IsRealTime != null ? __ID_IsRealTime : 0;
        String UpdateSensorInfo = entity.UpdateSensorInfo;
        int __id19 = UpdateSensorInfo != null ? __ID_UpdateSensorInfo : 0;
        String WatchAppVersion = entity.WatchAppVersion;
        int __id20 = WatchAppVersion != null ? __ID_WatchAppVersion : 0;

        collect400000(cursor, 0, 0,
                __id17, DeviceCombinationSource,
                __id18, IsRealTime,
                __id19, UpdateSensorInfo,
                __id20, WatchAppVersion);

        String Version = entity.Version;
        int __id21 = Version != null ? __ID_Version : 0;
        String PhoneBrand = entity.PhoneBrand;
        int __id22 = PhoneBrand != null ? __ID_PhoneBrand : 0;
        String PhoneModel = entity.PhoneModel;
        int __id23 = PhoneModel != null ? __ID_PhoneModel : 0;
        String WatchBrand = entity.WatchBrand;
        int __id24 = WatchBrand != null ? __ID_WatchBrand : 0;

        collect400000(cursor, 0, 0,
                __id21, Version,
                __id22, PhoneBrand,
                __id23, PhoneModel,
                __id24, WatchBrand);

        String WatchModel = entity.WatchModel;
        int __id25 = WatchModel != null ? __ID_WatchModel : 0;
        String NorvefenWatchTransid = entity.NorvefenWatchTransid;
        int __id26 = NorvefenWatchTransid != null ? __ID_NorvefenWatchTransid : 0;
        String DeviceCommunicateId = entity.DeviceCommunicateId;
        int __id27 = DeviceCommunicateId != null ? __ID_DeviceCommunicateId : 0;
        String EmitterfirmwareVersion = entity.EmitterfirmwareVersion;
        int __id28 = EmitterfirmwareVersion != null ? __ID_EmitterfirmwareVersion : 0;

        collect400000(cursor, 0, 0,
                __id25, WatchModel,
                __id26, NorvefenWatchTransid,
                __id27, DeviceCommunicateId,
                __id28, EmitterfirmwareVersion);

        String Anytimefive21Sensorcode = entity.Anytimefive21Sensorcode;
        int __id29 = Anytimefive21Sensorcode != null ? __ID_Anytimefive21Sensorcode : 0;
        String ValidBloodCount = entity.ValidBloodCount;
        int __id30 = ValidBloodCount != null ? __ID_ValidBloodCount : 0;
        String UpdateAnyFive21Sensorcode = entity.UpdateAnyFive21Sensorcode;
        int __id31 = UpdateAnyFive21Sensorcode != null ? __ID_UpdateAnyFive21Sensorcode : 0;
        String IsSensorBelongToStoreCard = entity.IsSensorBelongToStoreCard;
        int __id32 = IsSensorBelongToStoreCard != null ? __ID_IsSensorBelongToStoreCard : 0;

        collect400000(cursor, 0, 0,
                __id29, Anytimefive21Sensorcode,
                __id30, ValidBloodCount,
                __id31, UpdateAnyFive21Sensorcode,
                __id32, IsSensorBelongToStoreCard);

        String data_source_pre = entity.data_source_pre;
        int __id33 = data_source_pre != null ? __ID_data_source_pre : 0;
        String record_id_pre = entity.record_id_pre;
        int __id34 = record_id_pre != null ? __ID_record_id_pre : 0;
        String end_time_pre = entity.end_time_pre;
        int __id35 = end_time_pre != null ? __ID_end_time_pre : 0;
        // Dates are null-checked before the call because their values come from getTime(), which
        // would throw on a null reference.
        Date operatetime = entity.operatetime;
        int __id36 = operatetime != null ? __ID_operatetime : 0;
        Date bindDate = entity.bindDate;
        int __id37 = bindDate != null ? __ID_bindDate : 0;
        Date unBindDate = entity.unBindDate;
        int __id38 = unBindDate != null ? __ID_unBindDate : 0;

        // This mixed batch takes three strings, one unused slot filled with (0, null), the three
        // dates as epoch milliseconds, and then five numeric fields. Each date value is guarded by
        // its own id. If operatetime is null, __id36 is 0 and the argument is 0 without getTime()
        // being called. The numeric fields use their constant ids unconditionally, so they are
        // always written, even when their value is zero.
        collect313311(cursor, 0, 0,
                __id33, data_source_pre,
                __id34, record_id_pre,
                __id35, end_time_pre,
                0, null,
                __id36, __id36 != 0 ? operatetime.getTime() : 0,
                __id37, __id37 != 0 ? bindDate.getTime() : 0,
                __id38, __id38 != 0 ? unBindDate.getTime() : 0,
                __ID_deleteFlag, entity.deleteFlag,
                __ID_bindCounts, entity.bindCounts,
                __ID_BloodCount, entity.BloodCount,
                __ID_k, entity.k,
                __ID_longitude, entity.longitude);

        // These are the dates that did not fit in the previous batch, which had room for only
        // three millisecond values.
        Date connectDate = entity.connectDate;
        int __id39 = connectDate != null ? __ID_connectDate : 0;
        Date disConnectDate = entity.disConnectDate;
        int __id40 = disConnectDate != null ? __ID_disConnectDate : 0;
        Date initBeginDate = entity.initBeginDate;
        int __id41 = initBeginDate != null ? __ID_initBeginDate : 0;

        // No strings remain, so the four leading slots are all (0, null). Only three dates and
        // five more numeric fields go through here, still with flag 0 because the object is not
        // yet finished.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id39, __id39 != 0 ? connectDate.getTime() : 0,
                __id40, __id40 != 0 ? disConnectDate.getTime() : 0,
                __id41, __id41 != 0 ? initBeginDate.getTime() : 0,
                __ID_sureClose, entity.sureClose,
                __ID_UserType, entity.UserType,
                __ID_DataSource, entity.DataSource,
                __ID_r, entity.r,
                __ID_latitude, entity.latitude);

        Date initEndDate = entity.initEndDate;
        int __id42 = initEndDate != null ? __ID_initEndDate : 0;

        // Closes the object. This is the only call that passes entity.id and a nonzero flag, and
        // the only one whose return value is kept. The boolean isArchived is sent as 1 or 0
        // because the slot takes a number, and the trailing zero pairs fill slots no field uses.
        long __assignedId = collect313311(cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                __id42, __id42 != 0 ? initEndDate.getTime() : 0,
                __ID_IsHospitalTransformout, entity.IsHospitalTransformout,
                __ID_EffectiveWearTimes, entity.EffectiveWearTimes,
                __ID_gLuFromTransmitter, entity.gLuFromTransmitter,
                __ID_isArchived, entity.isArchived ? 1 : 0,
                0, 0, 0, 0,
                0, 0);
        // Writes the assigned id back so the caller's object matches the stored one. For a new
        // object whose id was 0, the store picks the id, and a later put of the same object then
        // updates that entry instead of inserting a copy.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Lets the store create a TransmitterCursor from a transaction and a native cursor handle. It
     * holds no fields, so one instance can serve any number of transactions.
     */
    @Internal
    public static final class Factory implements CursorFactory<Transmitter> {
        /**
         * Returns a new cursor on each call, bound to the given transaction, handle and store.
         */
        @Override
        public Cursor<Transmitter> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TransmitterCursor(tx, cursor, boxStore);
        }
    }
}
