/*
 * Writes UricacidMeasureDto objects into the store. The ids of the properties listed below are
 * read once from UricacidMeasureDto_. put() then passes the fields in three batched collect calls,
 * which must run in order: the first opens the record with PUT_FLAG_FIRST, the middle adds more
 * strings, and the last closes it with PUT_FLAG_COMPLETE and returns the key. The nested Factory
 * is what UricacidMeasureDto_ exposes so the store can build this cursor inside a transaction.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for entity "UricacidMeasureDto".
 */
public final class UricacidMeasureDtoCursor extends Cursor<UricacidMeasureDto> {
    /**
     * Shared getter from the metadata class, so getId reads the same id field the metadata
     * describes.
     */
    private static final UricacidMeasureDto_.UricacidMeasureDtoIdGetter ID_GETTER = UricacidMeasureDto_.__ID_GETTER;

    /**
     * Each constant holds the property id, not the ordinal; for example objId has ordinal 1 and id
     * 2, so __ID_objId is 2.
     */
    private final static int __ID_objId = UricacidMeasureDto_.objId.id;
    private final static int __ID_deleteFlag = UricacidMeasureDto_.deleteFlag.id;
    private final static int __ID_operatetime = UricacidMeasureDto_.operatetime.id;
    private final static int __ID_deviceId = UricacidMeasureDto_.deviceId.id;
    private final static int __ID_UserId = UricacidMeasureDto_.UserId.id;
    private final static int __ID_ModelName = UricacidMeasureDto_.ModelName.id;
    private final static int __ID_BluetoothRadioName = UricacidMeasureDto_.BluetoothRadioName.id;
    private final static int __ID_MacAddr = UricacidMeasureDto_.MacAddr.id;
    private final static int __ID_MeasureTime = UricacidMeasureDto_.MeasureTime.id;
    private final static int __ID_Value = UricacidMeasureDto_.Value.id;
    private final static int __ID_Unit = UricacidMeasureDto_.Unit.id;
    private final static int __ID_Version = UricacidMeasureDto_.Version.id;
    private final static int __ID_Groupid = UricacidMeasureDto_.Groupid.id;

    /**
     * The transaction and the raw native cursor handle come from the store through Factory and go
     * unchanged to the base class along with the entity metadata.
     */
    public UricacidMeasureDtoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, UricacidMeasureDto_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(UricacidMeasureDto entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(UricacidMeasureDto entity) {
        String objId = entity.objId;
        // A property id of 0 tells the collect call to skip the slot, so a null objId is simply
        // not written. The same null-to-0 pattern repeats for every string and the date below.
        int __id2 = objId != null ? __ID_objId : 0;
        String deviceId = entity.deviceId;
        int __id18 = deviceId != null ? __ID_deviceId : 0;
        String uric_UserId = entity.UserId;
        int __id6 = uric_UserId != null ? __ID_UserId : 0;
        String ModelName = entity.ModelName;
        int __id7 = ModelName != null ? __ID_ModelName : 0;
        // The first batch carries four strings and no key (0). PUT_FLAG_FIRST starts a new record;
        // without it, the later calls would have nothing to add to.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, objId, __id18, deviceId, __id6, uric_UserId, __id7, ModelName);
        String BluetoothRadioName = entity.BluetoothRadioName;
        int __id8 = BluetoothRadioName != null ? __ID_BluetoothRadioName : 0;
        String MacAddr = entity.MacAddr;
        int __id9 = MacAddr != null ? __ID_MacAddr : 0;
        String Value = entity.Value;
        int __id10 = Value != null ? __ID_Value : 0;
        String Unit = entity.Unit;
        int __id11 = Unit != null ? __ID_Unit : 0;
        // Flag 0 marks a middle batch: four more strings, still with no key.
        collect400000(cursor, 0, 0, __id8, BluetoothRadioName, __id9, MacAddr, __id10, Value, __id11, Unit);
        String Version = entity.Version;
        int __id12 = Version != null ? __ID_Version : 0;
        String Groupid = entity.Groupid;
        int __id13 = Groupid != null ? __ID_Groupid : 0;
         Date operatetime = entity.operatetime;
        // The date is reduced to epoch milliseconds only when present; the guard in the next call
        // avoids calling getTime() on null and sends 0 with a skipped slot instead.
        int __id3 = operatetime != null ? __ID_operatetime : 0;
        // Final batch with PUT_FLAG_COMPLETE. The slots, in order, are: three strings (Version,
        // Groupid, one unused), one byte-array slot (unused), three longs (MeasureTime,
        // operatetime millis, and deleteFlag widened from int), then three int, one float and one
        // double slot, all unused. It passes the current id, 0 for a new object, and writes back
        // the key the store returns, so the caller's object holds its assigned id afterwards.
        entity.id = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, __id12, Version, __id13, Groupid, 0, null, 0, null, __ID_MeasureTime, entity.MeasureTime, __id3, __id3 != 0 ? operatetime.getTime() : 0, __ID_deleteFlag, entity.deleteFlag, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        return entity.id;
    }

    /**
     * The instance created by UricacidMeasureDto_.__CURSOR_FACTORY; each call makes a fresh cursor
     * bound to the given transaction.
     */
    @Internal
    public static final class Factory implements CursorFactory<UricacidMeasureDto> {
        @Override
        public Cursor<UricacidMeasureDto> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
            return new UricacidMeasureDtoCursor(tx, rawCursor, boxStore);
        }
    }
}
