/*
 * Writes BloodWarningRemindLog entities into ObjectBox field by field. put first stores the linked
 * Glucose if the ToOne relation reports that its target still needs storing. It then streams the
 * fields through three collect calls, the last of which returns the row id. That id is copied back
 * into the entity, which then receives the store reference its relation needs. Property ids are
 * read once from BloodWarningRemindLog_ into static fields, and the nested Factory is what
 * BloodWarningRemindLog_ hands to the store to create these cursors.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

@SuppressWarnings("all")
public final class BloodWarningRemindLogCursor extends Cursor<BloodWarningRemindLog> {
    private final static BloodWarningRemindLog_.BloodWarningRemindLogIdGetter ID_GETTER = BloodWarningRemindLog_.__ID_GETTER;

    private final static int __ID_objId = BloodWarningRemindLog_.objId.id;
    private final static int __ID_deleteFlag = BloodWarningRemindLog_.deleteFlag.id;
    private final static int __ID_operatetime = BloodWarningRemindLog_.operatetime.id;
    private final static int __ID_deviceId = BloodWarningRemindLog_.deviceId.id;
    private final static int __ID_UserUID = BloodWarningRemindLog_.UserUID.id;
    private final static int __ID_RemindTime = BloodWarningRemindLog_.RemindTime.id;
    private final static int __ID_RemindTypeCode = BloodWarningRemindLog_.RemindTypeCode.id;
    private final static int __ID_glucoseId = BloodWarningRemindLog_.glucoseId.id;
    private final static int __ID_BloodHighLineValue = BloodWarningRemindLog_.BloodHighLineValue.id;
    private final static int __ID_BloodLowLineValue = BloodWarningRemindLog_.BloodLowLineValue.id;
    private final static int __ID_BloodValue = BloodWarningRemindLog_.BloodValue.id;
    private final static int __ID_Version = BloodWarningRemindLog_.Version.id;
    private final static int __ID_remindGlucoseId = BloodWarningRemindLog_.remindGlucoseId.id;

    public BloodWarningRemindLogCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BloodWarningRemindLog_.__INSTANCE, boxStore);
    }


    @Override
    public long getId(BloodWarningRemindLog entity) {
        return ID_GETTER.getId(entity);
    }


    private void attachEntity(BloodWarningRemindLog entity) {
        entity.__boxStore = boxStoreForEntities;
    }


    @Override
    public long put(BloodWarningRemindLog entity) {
        {
            ToOne<Glucose> to_one = entity.remindGlucose;
            // The Glucose target has to be stored before this row so that getTargetId below
            // returns its assigned id rather than 0; the Glucose cursor is closed in finally even
            // if that put fails.
            if (to_one != null && to_one.internalRequiresPutTarget()) {
                Cursor<Glucose> cursor = getRelationTargetCursor(Glucose.class);
                try {
                    to_one.internalPutTarget(cursor);
                } finally {
                    cursor.close();
                }
            }
        }
        String objId = entity.objId;
        // A null string is sent with property id 0, which the collect call treats as an empty
        // slot, so null fields are not written.
        int __id2 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id5 = deviceId != null ? __ID_deviceId : 0;
        String UserUID = entity.UserUID;
        int __id6 = UserUID != null ? __ID_UserUID : 0;
        String RemindTypeCode = entity.RemindTypeCode;
        int __id8 = RemindTypeCode != null ? __ID_RemindTypeCode : 0;

        // Flag 1 opens the object, flag 0 continues it, and flag 2 on the last call completes it;
        // each collect400000 takes four strings, so the nine string fields span all three calls.
        collect400000(cursor, 0, 1,
                __id2, objId, __id5, deviceId, __id6, UserUID, __id8, RemindTypeCode);

        String glucoseId = entity.glucoseId;
        int __id9 = glucoseId != null ? __ID_glucoseId : 0;
        String BloodHighLineValue = entity.BloodHighLineValue;
        int __id10 = BloodHighLineValue != null ? __ID_BloodHighLineValue : 0;
        String BloodLowLineValue = entity.BloodLowLineValue;
        int __id11 = BloodLowLineValue != null ? __ID_BloodLowLineValue : 0;
        String BloodValue = entity.BloodValue;
        int __id12 = BloodValue != null ? __ID_BloodValue : 0;

        collect400000(cursor, 0, 0,
                __id9, glucoseId, __id10, BloodHighLineValue, __id11, BloodLowLineValue, __id12, BloodValue);

        String Version = entity.Version;
        int __id13 = Version != null ? __ID_Version : 0;
        Date operatetime = entity.operatetime;
        int __id4 = operatetime != null ? __ID_operatetime : 0;
        Date RemindTime = entity.RemindTime;
        int __id7 = RemindTime != null ? __ID_RemindTime : 0;

        // Passes the current entity.id, where 0 asks the store to assign a new id, and returns the
        // id actually used. Dates go in as epoch milliseconds and are only dereferenced when their
        // id is non-zero, so null dates are skipped; the remaining slots are padded with id 0.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id13, Version, 0, null, 0, null, 0, null,
                __ID_remindGlucoseId, entity.remindGlucose.getTargetId(), __id4, __id4 != 0 ? operatetime.getTime() : 0, __id7, __id7 != 0 ? RemindTime.getTime() : 0, __ID_deleteFlag, entity.deleteFlag,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so that a later put of the same object updates this row instead of
        // inserting another.
        entity.id = __assignedId;

        // Gives the entity the BoxStore so that its remindGlucose relation can load the Glucose
        // target later.
        attachEntity(entity);
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<BloodWarningRemindLog> {
        @Override
        public Cursor<BloodWarningRemindLog> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BloodWarningRemindLogCursor(tx, cursor, boxStore);
        }
    }
}
