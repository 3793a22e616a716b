/*
 * Describes UricacidMeasureDto to ObjectBox: its store name, entity id 14, and one Property per
 * persisted field. Each Property carries an ordinal, a property id, a type and a name, and queries
 * and the cursor both use these objects. Unlike Transmitter_, the ids here run in step with the
 * ordinals, each id being its ordinal plus one. The EntityInfo methods return the shared
 * constants, the id getter and the cursor factory that UricacidMeasureDtoCursor reads when it
 * writes objects.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "UricacidMeasureDto". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UricacidMeasureDto_ implements EntityInfo<UricacidMeasureDto> {

public static final String __DB_NAME = "UricacidMeasureDto";

/**
 * Entity id 14; getEntityId returns the same literal, so the two must change together.
 */
public static final int __ENTITY_ID = 14;

public static final String __ENTITY_NAME = "UricacidMeasureDto";

public static final Class<UricacidMeasureDto> __ENTITY_CLASS = UricacidMeasureDto.class;

/**
 * Declared before the properties because each Property captures it during static initialization,
 * which runs in text order.
 */
public static final UricacidMeasureDto_ __INSTANCE = new UricacidMeasureDto_();

/**
 * The true flag marks this long field as the key; UricacidMeasureDtoCursor never writes it as a
 * value and instead passes it as the record key.
 */
public static final io.objectbox.Property<UricacidMeasureDto> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final io.objectbox.Property<UricacidMeasureDto> objId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "objId");

public static final io.objectbox.Property<UricacidMeasureDto> deleteFlag = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

/**
 * The field is a Date, but the cursor stores it as epoch milliseconds in a long slot.
 */
public static final io.objectbox.Property<UricacidMeasureDto> operatetime = new io.objectbox.Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");

public static final io.objectbox.Property<UricacidMeasureDto> deviceId = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "deviceId");

public static final io.objectbox.Property<UricacidMeasureDto> UserId = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "UserId");

public static final io.objectbox.Property<UricacidMeasureDto> ModelName = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "ModelName");

public static final io.objectbox.Property<UricacidMeasureDto> BluetoothRadioName = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "BluetoothRadioName");

public static final io.objectbox.Property<UricacidMeasureDto> MacAddr = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "MacAddr");

/**
 * The reading time is a plain long here, while toJson sends it as a string.
 */
public static final io.objectbox.Property<UricacidMeasureDto> MeasureTime = new io.objectbox.Property<>(__INSTANCE, 9, 10, long.class, "MeasureTime");

public static final io.objectbox.Property<UricacidMeasureDto> Value = new io.objectbox.Property<>(__INSTANCE, 10, 11, String.class, "Value");

public static final io.objectbox.Property<UricacidMeasureDto> Unit = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "Unit");

public static final io.objectbox.Property<UricacidMeasureDto> Version = new io.objectbox.Property<>(__INSTANCE, 12, 13, String.class, "Version");

public static final io.objectbox.Property<UricacidMeasureDto> Groupid = new io.objectbox.Property<>(__INSTANCE, 13, 14, String.class, "Groupid");

/**
 * 14 entries; each entry's position equals its ordinal, from id at 0 to Groupid at 13.
 */
@SuppressWarnings("unchecked")
public static final io.objectbox.Property<UricacidMeasureDto>[] __ALL_PROPERTIES = new io.objectbox.Property[] {
        id,
        objId,
        deleteFlag,
        operatetime,
        deviceId,
        UserId,
        ModelName,
        BluetoothRadioName,
        MacAddr,
        MeasureTime,
        Value,
        Unit,
        Version,
        Groupid
};

public static final io.objectbox.Property<UricacidMeasureDto> __ID_PROPERTY = id;

/**
 * This factory links the metadata to UricacidMeasureDtoCursor; the cursor in turn reads property
 * ids back from this class.
 */
public static final CursorFactory<UricacidMeasureDto> __CURSOR_FACTORY = new UricacidMeasureDtoCursor.Factory();

/**
 * Returns the public id field as it is, 0 until a put has written back the assigned key.
 */
@Internal
public static final class UricacidMeasureDtoIdGetter implements IdGetter<UricacidMeasureDto> {
    @Override
    public long getId(UricacidMeasureDto object) {
        return object.id;
    }
}

@Internal
public static final UricacidMeasureDtoIdGetter __ID_GETTER = new UricacidMeasureDtoIdGetter();

@Override
public Class<UricacidMeasureDto> getEntityClass() {
    return UricacidMeasureDto.class;
}

@Override
public String getEntityName() {
    return "UricacidMeasureDto";
}
@Override
public String getDbName() {
    return "UricacidMeasureDto";
}
@Override
public IdGetter<UricacidMeasureDto> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<UricacidMeasureDto> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public int getEntityId() {
    // Must equal __ENTITY_ID.
    return 14;
}
@Override
public io.objectbox.Property<UricacidMeasureDto> getIdProperty() {
        return __ID_PROPERTY;
    }
/**
 * Hands out the shared static array rather than a copy, so any change made through the result is
 * seen by all users.
 */
@Override
public io.objectbox.Property<UricacidMeasureDto> [] getAllProperties() {
        return __ALL_PROPERTIES;
    }
}
