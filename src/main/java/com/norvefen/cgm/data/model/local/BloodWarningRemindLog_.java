/*
 * Describes the stored layout of BloodWarningRemindLog to ObjectBox: the property constants, the
 * ToOne relation to Glucose, the id getter and the cursor factory. Each Property carries both its
 * position in __ALL_PROPERTIES and its property id in the stored model. These two numbers diverge
 * here, so neither may be renumbered to match the other. BloodWarningRemindLogCursor reads
 * property ids from these constants when writing rows, and the entity's own remindGlucose field is
 * built from the RelationInfo declared here.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox entity properties for {@link BloodWarningRemindLog}.
 */
public final class BloodWarningRemindLog_ implements EntityInfo<BloodWarningRemindLog> {

    public static final String __DB_NAME = "BloodWarningRemindLog";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "BloodWarningRemindLog";
    public static final Class<BloodWarningRemindLog> __ENTITY_CLASS = BloodWarningRemindLog.class;

    public static final Property<BloodWarningRemindLog>[] __ALL_PROPERTIES;
    public static final Property<BloodWarningRemindLog> __ID_PROPERTY;
    /**
     * Must come before the Property constants and the RelationInfo, because each passes it as its
     * owning entity during static initialisation.
     */
    public static final BloodWarningRemindLog_ __INSTANCE = new BloodWarningRemindLog_();

    public static final Property<BloodWarningRemindLog> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BloodWarningRemindLog> objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");

    public static final Property<BloodWarningRemindLog> deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

    public static final Property<BloodWarningRemindLog> operatetime = new Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");

    public static final Property<BloodWarningRemindLog> deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");

    public static final Property<BloodWarningRemindLog> UserUID = new Property<>(__INSTANCE, 5, 6, String.class, "UserUID");

    public static final Property<BloodWarningRemindLog> RemindTime = new Property<>(__INSTANCE, 6, 7, Date.class, "RemindTime");

    public static final Property<BloodWarningRemindLog> RemindTypeCode = new Property<>(__INSTANCE, 7, 8, String.class, "RemindTypeCode");

    /**
     * Ordinal 8 but property id 13, while the next property has ordinal 9 and id 9: the ids follow
     * the stored model rather than the field order, and the cursor sends 13 when writing
     * glucoseId.
     */
    public static final Property<BloodWarningRemindLog> glucoseId = new Property<>(__INSTANCE, 8, 13, String.class, "glucoseId");

    public static final Property<BloodWarningRemindLog> BloodHighLineValue = new Property<>(__INSTANCE, 9, 9, String.class, "BloodHighLineValue");

    public static final Property<BloodWarningRemindLog> BloodLowLineValue = new Property<>(__INSTANCE, 10, 10, String.class, "BloodLowLineValue");

    public static final Property<BloodWarningRemindLog> BloodValue = new Property<>(__INSTANCE, 11, 11, String.class, "BloodValue");

    public static final Property<BloodWarningRemindLog> Version = new Property<>(__INSTANCE, 12, 12, String.class, "Version");

    /**
     * Ordinal 13 with property id 14. The entity class has no remindGlucoseId field; the cursor
     * fills this column from remindGlucose.getTargetId().
     */
    public static final Property<BloodWarningRemindLog> remindGlucoseId = new Property<>(__INSTANCE, 13, 14, long.class, "remindGlucoseId", true);

    @SuppressWarnings("unchecked")
    public static final RelationInfo<BloodWarningRemindLog, Glucose> remindGlucose =
            new RelationInfo<>(__INSTANCE, Glucose_.__INSTANCE,
                remindGlucoseId,
                new ToOneGetter<BloodWarningRemindLog, Glucose>() {
                    @Override
                    public ToOne<Glucose> getToOne(BloodWarningRemindLog entity) {
                        return entity.remindGlucose;
                    }
                }
        );

    @SuppressWarnings("unchecked")
    @Override
    public Property<BloodWarningRemindLog>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BloodWarningRemindLog> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "BloodWarningRemindLog";
    }

    @Override
    public Class<BloodWarningRemindLog> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "BloodWarningRemindLog";
    }

    @Override
    public int getEntityId() {
        // Same number as __ENTITY_ID; the literal must be kept in step with it.
        return 11;
    }

    @Internal
    public static final class BloodWarningRemindLogIdGetter implements IdGetter<BloodWarningRemindLog> {
        @Override
        public long getId(BloodWarningRemindLog object) {
            return object.id;
        }
    }

    @Internal
    @Override
    public IdGetter<BloodWarningRemindLog> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public final static BloodWarningRemindLogIdGetter __ID_GETTER = new BloodWarningRemindLogIdGetter();

    @Internal
    @Override
    public CursorFactory<BloodWarningRemindLog> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * The store calls this factory to create the BloodWarningRemindLogCursor instances that
     * perform the writes.
     */
    public final static CursorFactory<BloodWarningRemindLog> __CURSOR_FACTORY = new BloodWarningRemindLogCursor.Factory();


    static {
        // Lists the properties by ordinal, 0 to 13, so glucoseId sits at index 8 although its
        // property id is 13; the relation itself is not a Property, and only its remindGlucoseId
        // column appears here.
        __ALL_PROPERTIES = new Property[]{
        id,
        objId,
        deleteFlag,
        operatetime,
        deviceId,
        UserUID,
        RemindTime,
        RemindTypeCode,
        glucoseId,
        BloodHighLineValue,
        BloodLowLineValue,
        BloodValue,
        Version,
        remindGlucoseId
        };
        __ID_PROPERTY = id;
    }

}
