/*
 * Persists SyncUpload entities through ObjectBox, working like the Sync cursor but with a uid
 * string and a single date. The Factory creates one cursor per transaction and handle, and getId
 * delegates to the getter held in SyncUpload_. put writes the strings first, then the numbers, and
 * then stores the assigned id back on the entity.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for {@link SyncUpload} entities.
 */
@SuppressWarnings("unused")
public final class SyncUploadCursor extends Cursor<SyncUpload> {

    private static final SyncUpload_.SyncUploadIdGetter ID_GETTER = SyncUpload_.__ID_GETTER;


    /**
     * These are model ids taken from SyncUpload_, one above each ordinal: objId resolves to 2 and
     * uid to 7.
     */
    private final static int __ID_objId = SyncUpload_.objId.id;
    private final static int __ID_deleteFlag = SyncUpload_.deleteFlag.id;
    private final static int __ID_operatetime = SyncUpload_.operatetime.id;
    private final static int __ID_deviceId = SyncUpload_.deviceId.id;
    private final static int __ID_tableName = SyncUpload_.tableName.id;
    private final static int __ID_uid = SyncUpload_.uid.id;


    /**
     * Factory creating cursors for {@link SyncUpload}.
     */
    @Internal
    public static final class Factory implements CursorFactory<SyncUpload> {
        @Override
        public Cursor<SyncUpload> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SyncUploadCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public SyncUploadCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SyncUpload_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SyncUpload entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long put(SyncUpload entity) {
        // Strings go in the first call; the date and the delete flag complete the put.
        String objId = entity.objId;
        // A null string maps to id 0, which makes collect400000 skip that slot.
        int __id1 = objId != null ? __ID_objId : 0;

        String deviceId = entity.deviceId;
        int __id5 = deviceId != null ? __ID_deviceId : 0;

        String tableName = entity.tableName;
        int __id6 = tableName != null ? __ID_tableName : 0;

        String uid = entity.uid;
        int __id7 = uid != null ? __ID_uid : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId,
                __id5, deviceId,
                __id6, tableName,
                __id7, uid);

        Date operatetime = entity.operatetime;
        int __id2 = operatetime != null ? __ID_operatetime : 0;

        // Only two of the four long slots carry data: operatetime as epoch milliseconds (skipped
        // when null) and deleteFlag, which is always written. When entity.id is 0, the completing
        // call assigns a new id.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? operatetime.getTime() : 0,
                __ID_deleteFlag, entity.deleteFlag,
                0, 0,
                0, 0);
        // With the id stored on the entity, the next put of it is an update.
        entity.id = __assignedId;

        return __assignedId;
    }
}
