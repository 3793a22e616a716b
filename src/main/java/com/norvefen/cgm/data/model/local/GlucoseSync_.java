/*
 * Describes the stored GlucoseSync entity to ObjectBox: its name, numeric entity id, the six
 * persisted properties, how to read an object's id, and which cursor factory builds its cursors.
 * One shared __INSTANCE owns every Property and the glucose RelationInfo, and the EntityInfo
 * getters just hand back these static constants. The relation joins each GlucoseSync row to one
 * Glucose row through the glucoseId property, and the ToOne getter reads that link from the
 * entity's glucose field.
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
 * Properties for entity "GlucoseSync". Can be used for QueryBuilder and for referencing DB names.
 */
public final class GlucoseSync_ implements EntityInfo<GlucoseSync> {

    public static final String __DB_NAME = "GlucoseSync";

    /**
     * The numeric entity id has to stay equal to the id the store's model gives this entity, or
     * the entity will not match its stored data.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "GlucoseSync";

    public static final Class<GlucoseSync> __ENTITY_CLASS = GlucoseSync.class;

    public static final CursorFactory<GlucoseSync> __CURSOR_FACTORY = new GlucoseSyncCursor.Factory();

    @Internal
    public static final GlucoseSyncIdGetter __ID_GETTER = new GlucoseSyncIdGetter();

    public final static GlucoseSync_ __INSTANCE = new GlucoseSync_();

    /**
     * Each Property takes its ordinal, which is its position in __ALL_PROPERTIES, then a model
     * property id; this one is the only one built with the id flag and a database name.
     */
    public static final Property<GlucoseSync> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<GlucoseSync> objId =
            new Property<>(__INSTANCE, 1, 2, String.class, "objId");

    public static final Property<GlucoseSync> deleteFlag =
            new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

    /**
     * The model id here is 5 while the ordinal is 3, because model ids are not assigned in
     * declaration order; glucoseId holds 4.
     */
    public static final Property<GlucoseSync> operatetime =
            new Property<>(__INSTANCE, 3, 5, Date.class, "operatetime");

    public static final Property<GlucoseSync> deviceId =
            new Property<>(__INSTANCE, 4, 6, String.class, "deviceId");

    /**
     * This long column holds the target Glucose id for the glucose relation below, so it is what
     * the to-one link is stored in.
     */
    public static final Property<GlucoseSync> glucoseId =
            new Property<>(__INSTANCE, 5, 4, long.class, "glucoseId", true);

    /**
     * The order must follow the ordinals 0 to 5 given to each Property above, so position 3 is
     * operatetime and position 5 is glucoseId.
     */
    public static final Property<GlucoseSync>[] __ALL_PROPERTIES = new Property[]{
            id,
            objId,
            deleteFlag,
            operatetime,
            deviceId,
            glucoseId
    };

    public static final Property<GlucoseSync> __ID_PROPERTY = id;

    @Internal
    public static final class GlucoseSyncIdGetter implements IdGetter<GlucoseSync> {
        @Override
        public long getId(GlucoseSync object) {
            // Reads the public id field directly with no null check, so a null object throws
            // NullPointerException.
            return object.id;
        }
    }

    /**
     * The source side is this entity, the target side is Glucose_, and glucoseId is the foreign
     * key, so queries can follow GlucoseSync to Glucose.
     */
    public static final RelationInfo<GlucoseSync, Glucose> glucose =
            new RelationInfo<>(__INSTANCE, Glucose_.__INSTANCE,
                    glucoseId, new ToOneGetter<GlucoseSync, Glucose>() {
                @Override
                public ToOne<Glucose> getToOne(GlucoseSync entity) {
                    return entity.glucose;
                }
            });

    @Override
    public Property<GlucoseSync>[] getAllProperties() {
        // The shared static array itself is returned, so a change made to it by one caller is seen
        // by every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GlucoseSync> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GlucoseSync> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GlucoseSync> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<GlucoseSync> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
