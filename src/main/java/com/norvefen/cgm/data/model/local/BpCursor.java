/*
 * Writes Bp entities into the ObjectBox store through a native cursor; ObjectBox gets each
 * instance from the nested Factory, which Bp_ registers as the entity's cursor factory. put reads
 * every field of the entity and pairs each value with its property id, cached from Bp_. It then
 * hands these pairs to the native collect calls in a fixed sequence: the first call opens the put
 * with PUT_FLAG_FIRST, and the last closes it with PUT_FLAG_COMPLETE and returns the stored id.
 * getId reads the id through the getter that Bp_ shares.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox Cursor class for class {@link Bp}.
 */
public final class BpCursor extends Cursor<Bp> {

    private final static Bp_.BpIdGetter ID_GETTER = Bp_.__ID_GETTER;

    /**
     * Property ids are read once from Bp_ at class load. They must match the ids Bp_ declares, or
     * values land in the wrong columns.
     */
    private final static int __ID_measuretime = Bp_.measuretime.id;
    private final static int __ID_emitterSn = Bp_.emitterSn.id;
    private final static int __ID_sbp = Bp_.sbp.id;
    private final static int __ID_operatetime = Bp_.operatetime.id;
    private final static int __ID_dbp = Bp_.dbp.id;
    private final static int __ID_deleteFlag = Bp_.deleteFlag.id;
    private final static int __ID_model = Bp_.model.id;
    private final static int __ID_objId = Bp_.objId.id;
    private final static int __ID_tel = Bp_.tel.id;
    private final static int __ID_deviceId = Bp_.deviceId.id;
    private final static int __ID_sn = Bp_.sn.id;
    private final static int __ID_version = Bp_.version.id;
    private final static int __ID_dataSource = Bp_.dataSource.id;
    private final static int __ID_useruid = Bp_.useruid.id;
    private final static int __ID_transid = Bp_.transid.id;
    private final static int __ID_pr = Bp_.pr.id;

    public BpCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Bp_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Bp entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Bp entity) {
        String objId = entity.objId;
        // A null field gets id 0, which marks its slot as unused, so the field is left out of the
        // stored object rather than written as a value.
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id2 = deviceId != null ? __ID_deviceId : 0;
        String transid = entity.transid;
        int __id3 = transid != null ? __ID_transid : 0;
        String useruid = entity.useruid;
        int __id4 = useruid != null ? __ID_useruid : 0;

        String emitterSn = entity.emitterSn;
        int __id5 = emitterSn != null ? __ID_emitterSn : 0;
        String tel = entity.tel;
        int __id6 = tel != null ? __ID_tel : 0;
        String sn = entity.sn;
        int __id7 = sn != null ? __ID_sn : 0;
        String model = entity.model;
        int __id8 = model != null ? __ID_model : 0;

        String version = entity.version;
        int __id9 = version != null ? __ID_version : 0;
        Date operatetime = entity.operatetime;
        // Dates are stored as epoch milliseconds. A zero id guards the getTime calls below, so a
        // null date never dereferences null.
        int __id10 = operatetime != null ? __ID_operatetime : 0;
        Date measuretime = entity.measuretime;
        int __id11 = measuretime != null ? __ID_measuretime : 0;

        // The call order is required: PUT_FLAG_FIRST starts the object here, and the middle calls
        // pass 0 to keep adding to it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, objId,
                __id2, deviceId,
                __id3, transid,
                __id4, useruid);
        collect400000(cursor, 0, 0,
                __id5, emitterSn,
                __id6, tel,
                __id7, sn,
                __id8, model);
        // Unused slots are filled with id 0. The int fields deleteFlag, sbp, dbp and pr always
        // carry their real ids because primitives cannot be null, so an sbp of 0 is stored as 0,
        // not skipped.
        collect313311(cursor, 0, 0,
                __id9, version,
                0, null,
                0, null,
                0, null,
                __id10, __id10 != 0 ? operatetime.getTime() : 0,
                __id11, __id11 != 0 ? measuretime.getTime() : 0,
                __ID_deleteFlag, entity.deleteFlag,
                __ID_sbp, entity.sbp,
                __ID_dbp, entity.dbp,
                __ID_pr, entity.pr,
                0, 0,
                0, 0);
        int __id12 = __ID_dataSource;
        int dataSource = entity.dataSource;
        // dataSource's id is 14 in Bp_, so this call always sets PUT_FLAG_COMPLETE. An id of 0 on
        // a new entity lets the store assign one, and the returned id is written back into the
        // entity.
        entity.id = collect004000(cursor, entity.id, (__id12 != 0 ? PUT_FLAG_COMPLETE : 0), __id12, dataSource,
                0, 0, 0, 0,
                0, 0);
        return entity.id;
    }


    /**
     * ObjectBox calls this factory to get a cursor bound to a given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<Bp> {

        @Override
        public Cursor<Bp> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BpCursor(tx, cursor, boxStore);
        }
    }
}
