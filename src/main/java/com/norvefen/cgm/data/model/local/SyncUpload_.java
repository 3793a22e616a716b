/*
 * Describes the SyncUpload entity to ObjectBox. Static Property objects give each field an
 * ordinal, a model id, a type and a name, and these can be used in queries. The EntityInfo getters
 * return the shared static constants, including the cursor factory and the id getter that
 * SyncUploadCursor also uses. All of this state is static and is built once when the class loads.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "SyncUpload". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SyncUpload_ implements EntityInfo<SyncUpload> {

    // Assigned in the static block below.
    public static final Property<SyncUpload> id;

    public static final Property<SyncUpload> objId;

    public static final Property<SyncUpload> deleteFlag;

    public static final Property<SyncUpload> operatetime;

    public static final Property<SyncUpload> deviceId;

    public static final Property<SyncUpload> tableName;

    public static final Property<SyncUpload> uid;

    public static final Class<SyncUpload> __ENTITY_CLASS = SyncUpload.class;

    /**
     * ObjectBox asks this factory for a SyncUploadCursor whenever it needs one in a transaction.
     */
    public static final CursorFactory<SyncUpload> __CURSOR_FACTORY = new SyncUploadCursor.Factory();

    @Internal
    public static final SyncUploadIdGetter __ID_GETTER = new SyncUploadIdGetter();

    public static final SyncUpload_ __INSTANCE = new SyncUpload_();

    public final static Property<SyncUpload> __ID_PROPERTY;

    public static final String __DB_NAME = "SyncUpload";

    public static final String __ENTITY_NAME = "SyncUpload";

    public final static Property<SyncUpload>[] __ALL_PROPERTIES;

    public final static int __ENTITY_ID = 8;

    @Internal
    public static final class SyncUploadIdGetter implements IdGetter<SyncUpload> {

        @Override
        public long getId(SyncUpload object) {
            // Plain field read; it returns the id that SyncUploadCursor.put wrote back, or 0 for
            // an object never put.
            return object.id;
        }
    }

    ;

    static {
        // __INSTANCE is declared above this block, and static initializers run in source order, so
        // it is already set when passed here. The arguments are owner, ordinal, model id, type and
        // name. The trailing true and "id" mark the id property and give its database name.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");
        deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");
        operatetime = new Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");
        deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");
        tableName = new Property<>(__INSTANCE, 5, 6, String.class, "tableName");
        uid = new Property<>(__INSTANCE, 6, 7, String.class, "uid");

        // The entries follow ordinals 0 to 6, and getAllProperties returns this array itself
        // rather than a copy.
        __ALL_PROPERTIES = new Property[]{
                id,
                objId,
                deleteFlag,
                operatetime,
                deviceId,
                tableName,
                uid
        };

        // getIdProperty returns this, the same object as id.
        __ID_PROPERTY = id;
    }

    @Override
    public Property<SyncUpload>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SyncUpload> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SyncUpload> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SyncUpload> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<SyncUpload> getEntityClass() {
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
