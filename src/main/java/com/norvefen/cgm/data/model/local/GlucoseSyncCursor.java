/*
 * Stores a GlucoseSync row: its own objId, deviceId, operatetime and deleteFlag, plus the linked
 * Glucose's id under the glucoseId property. put first saves a linked Glucose that still needs
 * storing, then writes the row, and finally attaches the store to the entity for later relation
 * access.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for "GlucoseSync".
 */
@SuppressWarnings("unused")
public final class GlucoseSyncCursor extends Cursor<GlucoseSync> {
    private final static GlucoseSync_.GlucoseSyncIdGetter ID_GETTER = GlucoseSync_.__ID_GETTER;

    private final static int __ID_objId = GlucoseSync_.objId.id;
    private final static int __ID_deleteFlag = GlucoseSync_.deleteFlag.id;
    private final static int __ID_operatetime = GlucoseSync_.operatetime.id;
    private final static int __ID_deviceId = GlucoseSync_.deviceId.id;
    private final static int __ID_glucoseId = GlucoseSync_.glucoseId.id;

    public GlucoseSyncCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GlucoseSync_.__INSTANCE, boxStore);
    }

    /**
     * Gives the entity the store so its ToOne can load the target after put.
     */
    private void attachEntity(GlucoseSync entity) {
        entity.__boxStore = this.boxStoreForEntities; // Sets the DB context for relations
    }

    @Override
    public final long getId(GlucoseSync entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(GlucoseSync entity) {
        ToOne<Glucose> glucose = entity.glucose;
        // A target not yet in the store is put first, so getTargetId below yields its real id; the
        // target cursor is closed in finally even if that put throws.
        if (glucose != null && glucose.internalRequiresPutTarget()) {
            Cursor<Glucose> targetCursor = getRelationTargetCursor(Glucose.class);
            try {
                glucose.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String objId = entity.objId;
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id6 = deviceId != null ? __ID_deviceId : 0;
        Date operatetime = entity.operatetime;
        int __id2 = operatetime != null ? __ID_operatetime : 0;
        // All properties fit in this one collect call, which receives entity.id and returns the
        // assigned id; the relation's target id is written under __ID_glucoseId.
        long __assignedId = collect313311(cursor, entity.id, 3, 
                __id1, objId, __id6, deviceId, 0, null, 0, null, __ID_glucoseId, entity.glucose.getTargetId(),
                __id2, __id2 != 0 ? operatetime.getTime() : 0, __ID_deleteFlag, entity.deleteFlag, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.id = __assignedId;

        // Attached only after the id is known, once the row exists.
        attachEntity(entity);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<GlucoseSync> {
        @Override
        public Cursor<GlucoseSync> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GlucoseSyncCursor(tx, cursor, boxStore);
        }
    }
}
