/*
 * Describes the Transmitter entity to ObjectBox so the store can persist it and queries can name
 * its fields. Each static Property records the entity, an ordinal, a property id, a Java type and
 * a field name. The same objects are gathered into __ALL_PROPERTIES, with id singled out as the
 * key. The EntityInfo methods at the end hand these shared constants back, together with the id
 * getter and the cursor factory, so the store reads them all from this one holder. Every Property
 * is built against __INSTANCE, so static initialization order matters throughout.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class Transmitter_ implements EntityInfo<Transmitter> {

/**
 * The store name and the entity name are both "Transmitter"; getDbName and getEntityName below
 * repeat these literals, so a rename must touch both places.
 */
public static final String __DB_NAME = "Transmitter";

/**
 * Entity id 1 within the store model; getEntityId returns the same literal and must stay equal to
 * it.
 */
public static final int __ENTITY_ID = 1;

public static final String __ENTITY_NAME = "Transmitter";

public static final Class<Transmitter> __ENTITY_CLASS = Transmitter.class;

/**
 * Declared before every Property because Java runs static initializers in text order. If this line
 * moved below them, each Property would capture a null entity.
 */
public static final Transmitter_ __INSTANCE = new Transmitter_();

/**
 * Ordinal 0, property id 1, long type; the extra true marks it as the ID property, and "id" is its
 * store name.
 */
public static final io.objectbox.Property<Transmitter> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final io.objectbox.Property<Transmitter> objId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "objId");

public static final io.objectbox.Property<Transmitter> deleteFlag = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

/**
 * Ordinal and property id are separate numbers: operatetime sits at ordinal 3 but carries property
 * id 19, and deviceId at ordinal 4 carries id 18. The ordinal follows declaration order, while the
 * id is what a cursor reads through .id to tag a stored value.
 */
public static final io.objectbox.Property<Transmitter> operatetime = new io.objectbox.Property<>(__INSTANCE, 3, 19, Date.class, "operatetime");

public static final io.objectbox.Property<Transmitter> deviceId = new io.objectbox.Property<>(__INSTANCE, 4, 18, String.class, "deviceId");

public static final io.objectbox.Property<Transmitter> userUid = new io.objectbox.Property<>(__INSTANCE, 5, 17, String.class, "userUid");

public static final io.objectbox.Property<Transmitter> name = new io.objectbox.Property<>(__INSTANCE, 6, 4, String.class, "name");

public static final io.objectbox.Property<Transmitter> address = new io.objectbox.Property<>(__INSTANCE, 7, 5, String.class, "address");

public static final io.objectbox.Property<Transmitter> bindDate = new io.objectbox.Property<>(__INSTANCE, 8, 6, Date.class, "bindDate");

public static final io.objectbox.Property<Transmitter> unBindDate = new io.objectbox.Property<>(__INSTANCE, 9, 7, Date.class, "unBindDate");

public static final io.objectbox.Property<Transmitter> connectDate = new io.objectbox.Property<>(__INSTANCE, 10, 8, Date.class, "connectDate");

public static final io.objectbox.Property<Transmitter> disConnectDate = new io.objectbox.Property<>(__INSTANCE, 11, 9, Date.class, "disConnectDate");

public static final io.objectbox.Property<Transmitter> initBeginDate = new io.objectbox.Property<>(__INSTANCE, 12, 10, Date.class, "initBeginDate");

public static final io.objectbox.Property<Transmitter> initEndDate = new io.objectbox.Property<>(__INSTANCE, 13, 11, Date.class, "initEndDate");

public static final io.objectbox.Property<Transmitter> bindCounts = new io.objectbox.Property<>(__INSTANCE, 14, 13, int.class, "bindCounts");

/**
 * Property ids are not contiguous or ascending; BloodCount at ordinal 15 has id 39, while the
 * next-declared algorithm has 40. Keep each id paired with its field when editing.
 */
public static final io.objectbox.Property<Transmitter> BloodCount = new io.objectbox.Property<>(__INSTANCE, 15, 39, int.class, "BloodCount");

public static final io.objectbox.Property<Transmitter> algorithm = new io.objectbox.Property<>(__INSTANCE, 16, 40, String.class, "algorithm");

public static final io.objectbox.Property<Transmitter> unBindReason = new io.objectbox.Property<>(__INSTANCE, 17, 41, String.class, "unBindReason");

public static final io.objectbox.Property<Transmitter> sureClose = new io.objectbox.Property<>(__INSTANCE, 18, 16, int.class, "sureClose");

public static final io.objectbox.Property<Transmitter> isFinishGuide = new io.objectbox.Property<>(__INSTANCE, 19, 24, String.class, "isFinishGuide");

public static final io.objectbox.Property<Transmitter> k = new io.objectbox.Property<>(__INSTANCE, 20, 21, float.class, "k");

public static final io.objectbox.Property<Transmitter> r = new io.objectbox.Property<>(__INSTANCE, 21, 22, float.class, "r");

public static final io.objectbox.Property<Transmitter> SensorInfo = new io.objectbox.Property<>(__INSTANCE, 22, 23, String.class, "SensorInfo");

public static final io.objectbox.Property<Transmitter> HandInputSensorCode = new io.objectbox.Property<>(__INSTANCE, 23, 36, String.class, "HandInputSensorCode");

public static final io.objectbox.Property<Transmitter> endDay = new io.objectbox.Property<>(__INSTANCE, 24, 25, String.class, "endDay");

public static final io.objectbox.Property<Transmitter> endHour = new io.objectbox.Property<>(__INSTANCE, 25, 26, String.class, "endHour");

public static final io.objectbox.Property<Transmitter> endNumber = new io.objectbox.Property<>(__INSTANCE, 26, 27, String.class, "endNumber");

public static final io.objectbox.Property<Transmitter> deviceType = new io.objectbox.Property<>(__INSTANCE, 27, 28, String.class, "deviceType");

/**
 * longitude and latitude are the only double-typed properties in this entity.
 */
public static final io.objectbox.Property<Transmitter> longitude = new io.objectbox.Property<>(__INSTANCE, 28, 29, double.class, "longitude");

public static final io.objectbox.Property<Transmitter> latitude = new io.objectbox.Property<>(__INSTANCE, 29, 30, double.class, "latitude");

public static final io.objectbox.Property<Transmitter> iotRegisterId = new io.objectbox.Property<>(__INSTANCE, 30, 31, String.class, "iotRegisterId");

public static final io.objectbox.Property<Transmitter> DeviceSource = new io.objectbox.Property<>(__INSTANCE, 31, 32, String.class, "DeviceSource");

public static final io.objectbox.Property<Transmitter> DeviceCombinationSource = new io.objectbox.Property<>(__INSTANCE, 32, 37, String.class, "DeviceCombinationSource");

public static final io.objectbox.Property<Transmitter> IsRealTime = new io.objectbox.Property<>(__INSTANCE, 33, 33, String.class, "IsRealTime");

/**
 * isArchived is the only boolean-typed property here; the other flag-like fields are int or
 * String.
 */
public static final io.objectbox.Property<Transmitter> isArchived = new io.objectbox.Property<>(__INSTANCE, 34, 34, boolean.class, "isArchived");

public static final io.objectbox.Property<Transmitter> UserType = new io.objectbox.Property<>(__INSTANCE, 35, 35, int.class, "UserType");

public static final io.objectbox.Property<Transmitter> UpdateSensorInfo = new io.objectbox.Property<>(__INSTANCE, 36, 42, String.class, "UpdateSensorInfo");

public static final io.objectbox.Property<Transmitter> WatchAppVersion = new io.objectbox.Property<>(__INSTANCE, 37, 44, String.class, "WatchAppVersion");

public static final io.objectbox.Property<Transmitter> Version = new io.objectbox.Property<>(__INSTANCE, 38, 49, String.class, "Version");

public static final io.objectbox.Property<Transmitter> PhoneBrand = new io.objectbox.Property<>(__INSTANCE, 39, 45, String.class, "PhoneBrand");

public static final io.objectbox.Property<Transmitter> PhoneModel = new io.objectbox.Property<>(__INSTANCE, 40, 46, String.class, "PhoneModel");

public static final io.objectbox.Property<Transmitter> WatchBrand = new io.objectbox.Property<>(__INSTANCE, 41, 47, String.class, "WatchBrand");

public static final io.objectbox.Property<Transmitter> WatchModel = new io.objectbox.Property<>(__INSTANCE, 42, 48, String.class, "WatchModel");

/**
 * DataSource is stored as int, while data_source_pre further down is a String, so the two are
 * separate columns of different types.
 */
public static final io.objectbox.Property<Transmitter> DataSource = new io.objectbox.Property<>(__INSTANCE, 43, 50, int.class, "DataSource");

public static final io.objectbox.Property<Transmitter> NorvefenWatchTransid = new io.objectbox.Property<>(__INSTANCE, 44, 51, String.class, "NorvefenWatchTransid");

public static final io.objectbox.Property<Transmitter> DeviceCommunicateId = new io.objectbox.Property<>(__INSTANCE, 45, 52, String.class, "DeviceCommunicateId");

public static final io.objectbox.Property<Transmitter> EmitterfirmwareVersion = new io.objectbox.Property<>(__INSTANCE, 46, 53, String.class, "EmitterfirmwareVersion");

public static final io.objectbox.Property<Transmitter> Anytimefive21Sensorcode = new io.objectbox.Property<>(__INSTANCE, 47, 55, String.class, "Anytimefive21Sensorcode");

public static final io.objectbox.Property<Transmitter> ValidBloodCount = new io.objectbox.Property<>(__INSTANCE, 48, 54, String.class, "ValidBloodCount");

public static final io.objectbox.Property<Transmitter> UpdateAnyFive21Sensorcode = new io.objectbox.Property<>(__INSTANCE, 49, 56, String.class, "UpdateAnyFive21Sensorcode");

public static final io.objectbox.Property<Transmitter> IsSensorBelongToStoreCard = new io.objectbox.Property<>(__INSTANCE, 50, 57, String.class, "IsSensorBelongToStoreCard");

public static final io.objectbox.Property<Transmitter> data_source_pre = new io.objectbox.Property<>(__INSTANCE, 51, 58, String.class, "data_source_pre");

public static final io.objectbox.Property<Transmitter> record_id_pre = new io.objectbox.Property<>(__INSTANCE, 52, 59, String.class, "record_id_pre");

public static final io.objectbox.Property<Transmitter> end_time_pre = new io.objectbox.Property<>(__INSTANCE, 53, 60, String.class, "end_time_pre");

public static final io.objectbox.Property<Transmitter> IsHospitalTransformout = new io.objectbox.Property<>(__INSTANCE, 54, 61, int.class, "IsHospitalTransformout");

public static final io.objectbox.Property<Transmitter> EffectiveWearTimes = new io.objectbox.Property<>(__INSTANCE, 55, 62, int.class, "EffectiveWearTimes");

public static final io.objectbox.Property<Transmitter> gLuFromTransmitter = new io.objectbox.Property<>(__INSTANCE, 56, 63, int.class, "gLuFromTransmitter");

/**
 * 57 entries, and each entry's index must equal its ordinal: id at 0 through gLuFromTransmitter at
 * 56. A property inserted or dropped above must shift this list in the same way.
 */
@SuppressWarnings("unchecked")
public static final io.objectbox.Property<Transmitter>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
        id,
        objId,
        deleteFlag,
        operatetime,
        deviceId,
        userUid,
        name,
        address,
        bindDate,
        unBindDate,
        connectDate,
        disConnectDate,
        initBeginDate,
        initEndDate,
        bindCounts,
        BloodCount,
        algorithm,
        unBindReason,
        sureClose,
        isFinishGuide,
        k,
        r,
        SensorInfo,
        HandInputSensorCode,
        endDay,
        endHour,
        endNumber,
        deviceType,
        longitude,
        latitude,
        iotRegisterId,
        DeviceSource,
        DeviceCombinationSource,
        IsRealTime,
        isArchived,
        UserType,
        UpdateSensorInfo,
        WatchAppVersion,
        Version,
        PhoneBrand,
        PhoneModel,
        WatchBrand,
        WatchModel,
        DataSource,
        NorvefenWatchTransid,
        DeviceCommunicateId,
        EmitterfirmwareVersion,
        Anytimefive21Sensorcode,
        ValidBloodCount,
        UpdateAnyFive21Sensorcode,
        IsSensorBelongToStoreCard,
        data_source_pre,
        record_id_pre,
        end_time_pre,
        IsHospitalTransformout,
        EffectiveWearTimes,
        gLuFromTransmitter
};

/**
 * The key property is the same object as id, not a copy, so comparing by reference against id
 * holds.
 */
public static final io.objectbox.Property<Transmitter> __ID_PROPERTY = id;

/**
 * One shared factory instance, returned by getCursorFactory, from which the store obtains cursors
 * for this entity.
 */
public static final CursorFactory<Transmitter> __CURSOR_FACTORY = new TransmitterCursor.Factory();

/**
 * Reads the public id field directly. For an object that has not been put yet this returns
 * whatever the field holds, typically 0, which ObjectBox treats as a new object.
 */
@Internal
public static final class TransmitterIdGetter implements IdGetter<Transmitter> {
    @Override
    public long getId(Transmitter object) {
        return object.id;
    }
}

/**
 * A single stateless getter shared by getIdGetter and by any cursor that caches it.
 */
@Internal
public static final TransmitterIdGetter __ID_GETTER = new TransmitterIdGetter();

@Override
public Class<Transmitter> getEntityClass() {
    return Transmitter.class;
}

@Override
public String getEntityName() {
    return "Transmitter";
}
@Override
public String getDbName() {
    return "Transmitter";
}
@Override
public IdGetter<Transmitter> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<Transmitter> getCursorFactory() {
    return __CURSOR_FACTORY;
}

/**
 * Must match __ENTITY_ID above; both say 1.
 */
@Override
public int getEntityId() {
    return 1;
}
@Override
public io.objectbox.Property<Transmitter> getIdProperty() {
        return __ID_PROPERTY;
    }
/**
 * Returns the shared static array itself, so a caller that writes into it changes the property
 * list that every other user sees.
 */
@Override
public io.objectbox.Property<Transmitter> [] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
