/*
 * Holds ObjectBox metadata for the Sync entity: eight static Property objects, the cursor factory,
 * the id getter and the names. The EntityInfo methods return these as they are. SyncCursor reads
 * the property ids from here to address fields in put, so changing an id here changes where that
 * field is stored. Everything is built once when the class loads.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** 
 * Properties for entity "Sync". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Sync_ implements EntityInfo<Sync> {

// Assigned in the static block below, once __INSTANCE exists.
    public static final io.objectbox.Property<Sync> id;
    public static final io.objectbox.Property<Sync> objId;
    public static final io.objectbox.Property<Sync> deleteFlag;
    public static final io.objectbox.Property<Sync> operatetime;
    public static final io.objectbox.Property<Sync> deviceId;
    public static final io.objectbox.Property<Sync> tableName;
    public static final io.objectbox.Property<Sync> nextSyncTime;
    public static final io.objectbox.Property<Sync> useruid;

    public static final Class<Sync> __ENTITY_CLASS = Sync.class;

    public static final CursorFactory<Sync> __CURSOR_FACTORY = new SyncCursor.Factory();

    @Internal
    public static final SyncIdGetter __ID_GETTER = new SyncIdGetter();


    /**
     * This must stay above the static block, because static initializers run top to bottom and the
     * Property constructors there take this instance as their owner.
     */
    public static final Sync_ __INSTANCE = new Sync_();

    public static final io.objectbox.Property<Sync> __ID_PROPERTY;

    public static final String __DB_NAME = "Sync";

    public static final String __ENTITY_NAME = "Sync";

    public static final io.objectbox.Property<Sync>[] __ALL_PROPERTIES;

    public static final int __ENTITY_ID = 6;

    @Internal
    public static final class SyncIdGetter implements IdGetter<Sync> {

        @Override
        public long getId(Sync object) {
            // Returns the id that SyncCursor.put wrote back, or 0 if the object was never put.
            return object.id;
        }
    }
    ;

    static {
        id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        objId = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "objId");
        deleteFlag = new io.objectbox.Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");
        operatetime = new io.objectbox.Property<>(__INSTANCE, 3, 4, java.util.Date.class, "operatetime");
        deviceId = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "deviceId");
        tableName = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "tableName");
        // From here on, ordinal and model id diverge: nextSyncTime has ordinal 6 but id 10, and
        // useruid has ordinal 7 but id 9. SyncCursor writes by id, while the ordinal matches the
        // position in the array below.
        nextSyncTime = new io.objectbox.Property<>(__INSTANCE, 6, 10, java.util.Date.class, "nextSyncTime");
        useruid = new io.objectbox.Property<>(__INSTANCE, 7, 9, String.class, "useruid");

        // The eight entries are in ordinal order, and getAllProperties returns this array itself,
        // so every caller shares it.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            objId,
            deleteFlag,
            operatetime,
            deviceId,
            tableName,
            nextSyncTime,
            useruid
        };

        // getIdProperty hands back this same id property.
        __ID_PROPERTY = id;
    }

    @Override
    public io.objectbox.Property<Sync>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Sync> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Sync> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Sync> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Sync> getEntityClass() {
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
}
