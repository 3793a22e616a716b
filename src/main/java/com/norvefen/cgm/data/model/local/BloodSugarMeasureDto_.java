/*
 * Describes the stored layout of BloodSugarMeasureDto entities to ObjectBox: one Property per
 * persisted field, the primary key property, and the id getter and cursor factory the store uses
 * to read and write rows. Static fields initialise in textual order, so __INSTANCE must exist
 * before the Property constants that reference it. The closing static block then gathers those
 * constants into __ALL_PROPERTIES and picks id as __ID_PROPERTY. The entity name and number also
 * appear as literals in getDbName, getEntityName and getEntityId, so they must be kept in step
 * with the constants.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ObjectBox entity properties for {@link BloodSugarMeasureDto}.
 */
public final class BloodSugarMeasureDto_ implements EntityInfo<BloodSugarMeasureDto> {

    public static final String __DB_NAME = "BloodSugarMeasureDto";
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "BloodSugarMeasureDto";
    public static final Class<BloodSugarMeasureDto> __ENTITY_CLASS = BloodSugarMeasureDto.class;

    public static final Property<BloodSugarMeasureDto>[] __ALL_PROPERTIES;
    public static final Property<BloodSugarMeasureDto> __ID_PROPERTY;
    /**
     * Created before the Property constants because each one passes it as its owning entity;
     * placed below them, they would receive null.
     */
    public static final BloodSugarMeasureDto_ __INSTANCE = new BloodSugarMeasureDto_();

    /**
     * The arguments are the owning entity info, the position in __ALL_PROPERTIES, the property id
     * in the stored model, the Java type and the field name; the trailing true and "id" mark this
     * long as the primary key column named id.
     */
    public static final Property<BloodSugarMeasureDto> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BloodSugarMeasureDto> objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");

    public static final Property<BloodSugarMeasureDto> deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

    public static final Property<BloodSugarMeasureDto> operatetime = new Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");

    public static final Property<BloodSugarMeasureDto> deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");

    public static final Property<BloodSugarMeasureDto> UserId = new Property<>(__INSTANCE, 5, 6, String.class, "UserId");

    public static final Property<BloodSugarMeasureDto> ModelName = new Property<>(__INSTANCE, 6, 7, String.class, "ModelName");

    public static final Property<BloodSugarMeasureDto> BluetoothRadioName = new Property<>(__INSTANCE, 7, 8, String.class, "BluetoothRadioName");

    public static final Property<BloodSugarMeasureDto> MacAddr = new Property<>(__INSTANCE, 8, 9, String.class, "MacAddr");

    public static final Property<BloodSugarMeasureDto> MeasureTime = new Property<>(__INSTANCE, 9, 10, long.class, "MeasureTime");

    public static final Property<BloodSugarMeasureDto> Value = new Property<>(__INSTANCE, 10, 11, String.class, "Value");

    public static final Property<BloodSugarMeasureDto> Unit = new Property<>(__INSTANCE, 11, 12, String.class, "Unit");

    public static final Property<BloodSugarMeasureDto> TimeSpan = new Property<>(__INSTANCE, 12, 13, String.class, "TimeSpan");

    public static final Property<BloodSugarMeasureDto> Version = new Property<>(__INSTANCE, 13, 14, String.class, "Version");

    /**
     * Ordinal 14 with property id 15: in this entity each property id is its ordinal plus one,
     * from id at 0 and 1 to Remarks at 16 and 17.
     */
    public static final Property<BloodSugarMeasureDto> measuring_point_id = new Property<>(__INSTANCE, 14, 15, int.class, "measuring_point_id");

    public static final Property<BloodSugarMeasureDto> Groupid = new Property<>(__INSTANCE, 15, 16, String.class, "Groupid");

    public static final Property<BloodSugarMeasureDto> Remarks = new Property<>(__INSTANCE, 16, 17, String.class, "Remarks");

    @SuppressWarnings("unchecked")
    @Override
    public Property<BloodSugarMeasureDto>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BloodSugarMeasureDto> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "BloodSugarMeasureDto";
    }

    @Override
    public Class<BloodSugarMeasureDto> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "BloodSugarMeasureDto";
    }

    @Override
    public int getEntityId() {
        return 13;
    }

    @Internal
    public static final class BloodSugarMeasureDtoIdGetter implements IdGetter<BloodSugarMeasureDto> {
        @Override
        public long getId(BloodSugarMeasureDto object) {
            // Reads the public id field directly; ObjectBox treats an id of 0 as an object that
            // has not been stored yet.
            return object.id;
        }
    }

    @Internal
    @Override
    public IdGetter<BloodSugarMeasureDto> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public final static BloodSugarMeasureDtoIdGetter __ID_GETTER = new BloodSugarMeasureDtoIdGetter();

    @Internal
    @Override
    public CursorFactory<BloodSugarMeasureDto> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The store calls this shared factory to create BloodSugarMeasureDtoCursor instances for this
     * entity.
     */
    public final static CursorFactory<BloodSugarMeasureDto> __CURSOR_FACTORY = new BloodSugarMeasureDtoCursor.Factory();


    static {
        // Filled here rather than at declaration because the array lists every Property constant,
        // and this block runs after all of them are assigned; the order must match each ordinal,
        // so Remarks at ordinal 16 sits in the last of the 17 slots.
        __ALL_PROPERTIES = new Property[]{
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
        TimeSpan,
        Version,
        measuring_point_id,
        Groupid,
        Remarks
        };
        __ID_PROPERTY = id;
    }

}
