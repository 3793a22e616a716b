/*
 * Writes Event entities into an ObjectBox store through the native cursor. put reads each field
 * and pairs it with the property id cached from Event_. It then hands the values to the native
 * side in a fixed series of collect calls: four calls of four strings each, one mixed call for the
 * remaining strings, dates and numbers, and a closing call that stores the object and returns its
 * id. The first call carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE, so the
 * sequence must stay in this order, and each field must appear in exactly one call. The store
 * creates these cursors through Factory, which it reaches via Event_.__CURSOR_FACTORY.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class EventCursor extends Cursor<Event> {
    private static final Event_.EventIdGetter ID_GETTER = Event_.__ID_GETTER;

    /**
     * Each constant is the model id of one property, which is the third Property argument in
     * Event_ (for example weight is 33), not its position; put passes these ids to tell the native
     * side which column a value belongs to.
     */
    private static final int __ID_objId = Event_.objId.id;
    private static final int __ID_deleteFlag = Event_.deleteFlag.id;
    private static final int __ID_operatetime = Event_.operatetime.id;
    private static final int __ID_deviceId = Event_.deviceId.id;
    private static final int __ID_userUid = Event_.userUid.id;
    private static final int __ID_eventTime = Event_.eventTime.id;
    private static final int __ID_year = Event_.year.id;
    private static final int __ID_month = Event_.month.id;
    private static final int __ID_day = Event_.day.id;
    private static final int __ID_name = Event_.name.id;
    private static final int __ID_eventId = Event_.eventId.id;
    private static final int __ID_lastGluId = Event_.lastGluId.id;
    private static final int __ID_nextGluId = Event_.nextGluId.id;
    private static final int __ID_resulGlu = Event_.resulGlu.id;
    private static final int __ID_content = Event_.content.id;
    private static final int __ID_transId = Event_.transId.id;
    private static final int __ID_eatTime = Event_.eatTime.id;
    private static final int __ID_typeName = Event_.typeName.id;
    private static final int __ID_useCount = Event_.useCount.id;
    private static final int __ID_eventEndTime = Event_.eventEndTime.id;
    private static final int __ID_source = Event_.source.id;
    private static final int __ID_eatFlag = Event_.eatFlag.id;
    private static final int __ID_weight = Event_.weight.id;
    private static final int __ID_ImageInfos = Event_.ImageInfos.id;
    private static final int __ID_DietEventDetail = Event_.DietEventDetail.id;
    private static final int __ID_MedicineEventDetail = Event_.MedicineEventDetail.id;
    private static final int __ID_wxUserid = Event_.wxUserid.id;

    public EventCursor(Transaction tx, long dbCursor, BoxStore boxStore) {
        super(tx, dbCursor, Event_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Event entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Event entity) {
        String objId = entity.objId;
        // A null string gets property id 0, which makes the collect call skip that slot, so
        // nothing is written for that field.
        int __id1 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id4 = deviceId != null ? __ID_deviceId : 0;
        String userUid = entity.userUid;
        int __id5 = userUid != null ? __ID_userUid : 0;
        String name = entity.name;
        int __id11 = name != null ? __ID_name : 0;

        // Opens the put with PUT_FLAG_FIRST. The 0 after cursor is the object key, which only the
        // closing collect004000 call supplies.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, objId, __id4, deviceId, __id5, userUid, __id11, name);

        String lastGluId = entity.lastGluId;
        int __id13 = lastGluId != null ? __ID_lastGluId : 0;
        String nextGluId = entity.nextGluId;
        int __id14 = nextGluId != null ? __ID_nextGluId : 0;
        String content = entity.content;
        int __id16 = content != null ? __ID_content : 0;
        String transId = entity.transId;
        int __id19 = transId != null ? __ID_transId : 0;

        collect400000(cursor, 0, 0, __id13, lastGluId, __id14, nextGluId, __id16, content, __id19, transId);

        String eatTime = entity.eatTime;
        int __id22 = eatTime != null ? __ID_eatTime : 0;
        String typeName = entity.typeName;
        int __id24 = typeName != null ? __ID_typeName : 0;
        String useCount = entity.useCount;
        int __id25 = useCount != null ? __ID_useCount : 0;
        String source = entity.source;
        int __id27 = source != null ? __ID_source : 0;

        collect400000(cursor, 0, 0, __id22, eatTime, __id24, typeName, __id25, useCount, __id27, source);

        String eatFlag = entity.eatFlag;
        int __id29 = eatFlag != null ? __ID_eatFlag : 0;
        String weight = entity.weight;
        int __id34 = weight != null ? __ID_weight : 0;
        String ImageInfos = entity.ImageInfos;
        // The trailing underscore keeps this local apart from __id29, which already holds
        // eatFlag's id.
        int __id29_ = ImageInfos != null ? __ID_ImageInfos : 0;
        String DietEventDetail = entity.DietEventDetail;
        int __id31 = DietEventDetail != null ? __ID_DietEventDetail : 0;

        collect400000(cursor, 0, 0, __id29, eatFlag, __id34, weight, __id29_, ImageInfos, __id31, DietEventDetail);

        String MedicineEventDetail = entity.MedicineEventDetail;
        int __id33 = MedicineEventDetail != null ? __ID_MedicineEventDetail : 0;
        String wxUserid = entity.wxUserid;
        int __id35 = wxUserid != null ? __ID_wxUserid : 0;
        // Dates are sent as epoch milliseconds from getTime. A null date gets id 0 and a
        // placeholder value of 0, and the guard in the call below keeps getTime from running on
        // null.
        Date operatetime = entity.operatetime;
        int __id3 = operatetime != null ? __ID_operatetime : 0;
        Date eventTime = entity.eventTime;
        int __id7 = eventTime != null ? __ID_eventTime : 0;
        Date eventEndTime = entity.eventEndTime;
        int __id25_ = eventEndTime != null ? __ID_eventEndTime : 0;

        // Slot layout follows the method name: three strings, one byte array, three longs, three
        // ints, one float and one double. The unused string, byte-array and double slots are
        // filled with 0 and null. deleteFlag, year, month and resulGlu always pass their real ids
        // because primitives cannot be null.
        collect313311(cursor, 0, 0, __id33, MedicineEventDetail, __id35, wxUserid, 0, null,0,null,
                __id3, __id3 != 0 ? operatetime.getTime() : 0,__id7, __id7 != 0 ? eventTime.getTime() : 0,
                __id25_, __id25_ != 0 ? eventEndTime.getTime() : 0, __ID_deleteFlag, entity.deleteFlag,
                __ID_year, entity.year,
                __ID_month, entity.month,
                __ID_resulGlu, entity.resulGlu,
                0, 0);

        // Closes the put with PUT_FLAG_COMPLETE and passes entity.id as the key. In ObjectBox an
        // id of 0 asks the store to assign a new one, and the returned value is the id the object
        // now has in its box.
        long __id21 = collect004000(cursor, entity.id,
                PUT_FLAG_COMPLETE, __ID_day, entity.day,
                __ID_eventId, entity.eventId,
                0, 0,
                0, 0);
        // Writing the id back means a later put of the same object updates it instead of inserting
        // a copy.
        entity.id = __id21;
        return __id21;
    }

    /**
     * Event_ holds an instance of this factory as __CURSOR_FACTORY.
     */
    @Internal
    public static final class Factory implements CursorFactory<Event> {
        @Override
        public Cursor<Event> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new EventCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
