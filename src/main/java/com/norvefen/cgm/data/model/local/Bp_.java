/*
 * Describes the Bp entity to ObjectBox: its entity id 12, its names and class, and its 17
 * properties. It also provides the cursor factory that creates BpCursor and the id getter that
 * reads Bp.id. BpCursor copies property ids from the fields here into its put calls, and
 * getAllProperties and getIdProperty hand the same objects to the store. Static fields initialize
 * in textual order, so __INSTANCE must exist before any Property that refers to it.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ObjectBox properties info for object {@link Bp}.
 */
public final class Bp_ implements EntityInfo<Bp> {

    public static final String __DB_NAME = "Bp";

    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "Bp";

    public static final Class<Bp> __ENTITY_CLASS = Bp.class;

    /**
     * The store uses this factory to create a BpCursor for each transaction.
     */
    public static final CursorFactory<Bp> __CURSOR_FACTORY = new BpCursor.Factory();

    @Internal
    public static final BpIdGetter __ID_GETTER = new BpIdGetter();

    /**
     * Declared above the Property fields because each one takes __INSTANCE. If it were moved below
     * them, they would be built with null.
     */
    public final static Bp_ __INSTANCE = new Bp_();

    /**
     * Arguments are ordinal 0, property id 1, Java type, name, true to mark the id property, and
     * the database column name.
     */
    public final static Property<Bp> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * The first number is the ordinal, which matches the position in __ALL_PROPERTIES. The second
     * is the property id that BpCursor passes to collect, so objId is ordinal 1, id 2.
     */
    public final static Property<Bp> objId = new Property<>(__INSTANCE, 1, 2, String.class, "objId");

    public final static Property<Bp> deleteFlag = new Property<>(__INSTANCE, 2, 3, int.class, "deleteFlag");

    public final static Property<Bp> operatetime = new Property<>(__INSTANCE, 3, 4, Date.class, "operatetime");

    public final static Property<Bp> deviceId = new Property<>(__INSTANCE, 4, 5, String.class, "deviceId");

    public final static Property<Bp> transid = new Property<>(__INSTANCE, 5, 6, String.class, "transid");

    public final static Property<Bp> useruid = new Property<>(__INSTANCE, 6, 7, String.class, "useruid");

    public final static Property<Bp> measuretime = new Property<>(__INSTANCE, 7, 8, Date.class, "measuretime");

    public final static Property<Bp> emitterSn = new Property<>(__INSTANCE, 8, 9, String.class, "emitterSn");

    public final static Property<Bp> tel = new Property<>(__INSTANCE, 9, 10, String.class, "tel");

    public final static Property<Bp> sbp = new Property<>(__INSTANCE, 10, 11, int.class, "sbp");

    public final static Property<Bp> dbp = new Property<>(__INSTANCE, 11, 12, int.class, "dbp");

    public final static Property<Bp> pr = new Property<>(__INSTANCE, 12, 13, int.class, "pr");

    public final static Property<Bp> dataSource = new Property<>(__INSTANCE, 13, 14, int.class, "dataSource");

    public final static Property<Bp> sn = new Property<>(__INSTANCE, 14, 15, String.class, "sn");

    public final static Property<Bp> model = new Property<>(__INSTANCE, 15, 16, String.class, "model");

    public final static Property<Bp> version = new Property<>(__INSTANCE, 16, 17, String.class, "version");

    /**
     * Order follows the ordinals 0 through 16, so index i holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Bp>[] __ALL_PROPERTIES = new Property[]{
        id,
        objId,
        deleteFlag,
        operatetime,
        deviceId,
        transid,
        useruid,
        measuretime,
        emitterSn,
        tel,
        sbp,
        dbp,
        pr,
        dataSource,
        sn,
        model,
        version
    };

    public final static Property<Bp> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Bp> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<Bp> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // A literal equal to __ENTITY_ID. Both must be changed together.
        return 12;
    }

    @Override
    public Property<Bp>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Bp> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Bp> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Reads the public id field directly; BpCursor.getId goes through this getter.
     */
    @Internal
    public static final class BpIdGetter implements IdGetter<Bp> {

        @Override
        public long getId(Bp object) {
            return object.id;
        }
    }


}
