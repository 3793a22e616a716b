/*
 * Reads and writes Sync entities for ObjectBox. The Factory builds one cursor per transaction and
 * cursor handle. getId reads the id through the shared getter from Sync_. put splits the entity's
 * fields across two native collect calls. The property ids are loaded from Sync_ when the class
 * loads, so this cursor writes to whatever ids that class declares.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/** Cursor for {@link Sync} entities. */
@SuppressWarnings("unused")
public final class SyncCursor extends Cursor<Sync> {

    private static final Sync_.SyncIdGetter ID_GETTER = Sync_.__ID_GETTER;


    /**
     * Each constant holds the model property id, not the ordinal; for example nextSyncTime
     * resolves to 10 and useruid to 9 through the Sync_ static block.
     */
    private final static int __ID_objId = Sync_.objId.id;
    private final static int __ID_deleteFlag = Sync_.deleteFlag.id;
    private final static int __ID_operatetime = Sync_.operatetime.id;
    private final static int __ID_deviceId = Sync_.deviceId.id;
    private final static int __ID_tableName = Sync_.tableName.id;
    private final static int __ID_nextSyncTime = Sync_.nextSyncTime.id;
    private final static int __ID_useruid = Sync_.useruid.id;


    /** Factory creating cursors for {@link Sync}. */
    @Internal
    public static final class Factory implements CursorFactory<Sync> {
        @Override
        public Cursor<Sync> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SyncCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public SyncCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Sync_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Sync entity) {
        return ID_GETTER.getId(entity);
    }

    /** {@inheritDoc} */
    @Override
    public long put(Sync entity) {
        // Strings go in the first call; dates and the delete flag complete the put.
        String objId = entity.objId;
        // A null string gives id 0, and collect400000 skips any slot whose id is 0, so that
        // property is not written.
        int __id1 = objId != null ? __ID_objId : 0;

        String deviceId = entity.deviceId;
        int __id4 = deviceId != null ? __ID_deviceId : 0;

        String tableName = entity.tableName;
        int __id5 = tableName != null ? __ID_tableName : 0;

        String useruid = entity.useruid;
        int __id8 = useruid != null ? __ID_useruid : 0;

        // Cursor id 0 with PUT_FLAG_FIRST opens the put; the object id is passed only in the
        // completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId,
                __id4, deviceId,
                __id5, tableName,
                __id8, useruid);

        Date operatetime = entity.operatetime;
        int __id2 = operatetime != null ? __ID_operatetime : 0;

        Date nextSyncTime = entity.nextSyncTime;
        int __id7 = nextSyncTime != null ? __ID_nextSyncTime : 0;

        // Dates go in as epoch milliseconds from getTime(), with 0 only in skipped slots;
        // deleteFlag is always written. The final 0, 0 pair fills the unused fourth slot.
        // PUT_FLAG_COMPLETE ends the put and returns the id, which is newly assigned when
        // entity.id is 0.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? operatetime.getTime() : 0,
                __id7, __id7 != 0 ? nextSyncTime.getTime() : 0,
                __ID_deleteFlag, entity.deleteFlag,
                0, 0);
        // Writing the id back makes a later put of the same object update it instead of inserting
        // it again.
        entity.id = __assignedId;

        return __assignedId;
    }
}
