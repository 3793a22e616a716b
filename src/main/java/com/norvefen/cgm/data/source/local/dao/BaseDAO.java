/*
 * Generic ObjectBox data access for BaseModel entities. Each subclass names its objId property,
 * and the base class looks rows up by it, soft- or hard-deletes them, and stamps deviceId and
 * operatetime before saving. Ids are the high 64 bits of a name-based MD5 UUID of objId, with the
 * sign bit cleared. So every device computes the same non-negative id for the same objId. Batch
 * saves and insertDownloaded prepare each record through getData, then store the batch with one
 * box.put.
 */
package com.norvefen.cgm.data.source.local.dao;

import android.text.TextUtils;

import com.norvefen.cgm.data.model.local.BaseModel;
import com.norvefen.cgm.data.source.local.ObjectBox;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Records are soft-deleted with deleteFlag = DELETE_TRUE. The row id is derived from objId, so the same
 * objId always maps to the same row.
 */
public abstract class BaseDAO<T extends BaseModel> {
    public static final String PAGE_INDEX = "index";
    public static final int PAGE_SIZE = 10;

    public Box<T> box;

    public BaseDAO(Class<T> clazz) {
        // ObjectBox.init must already have run; otherwise get returns null and this line throws
        // NullPointerException.
        box = ObjectBox.get().boxFor(clazz);
    }

    /**
     * Soft delete: the row stays and deleteFlag becomes DELETE_TRUE. Returns false if no row has this id.
     */
    public boolean deleteById(long id) {
        T data = getById(id);
        if (data != null) {
            data.deleteFlag = BaseModel.DELETE_TRUE;
            box.put(data);
            return true;
        }
        return false;
    }

    public T getById(long id) {
        return box.get(id);
    }

    /**
     * Every objId lookup below filters on the property returned here.
     */
    public abstract Property<T> getObjProperty();

    public T getByObjId(String objId) {
        Query<T> query;
        T t = null;
        QueryBuilder<T> builder = box.query();
        // Exact, case-sensitive match with no deleteFlag filter, so a row soft-deleted by
        // deleteById is still returned.
        builder.equal(getObjProperty(), objId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        // try-with-resources closes the Query when the block ends; the chained assignment keeps a
        // usable reference in query, while ignored serves only the close.
        try (Query<T> ignored = query = builder.build()) {
            t = query.findFirst();
        }
        return t;
    }

    public long findIdByObjId(String objId) {
        Query<T> query;
        // -1 means no match; ids from generateIdFromUID are never negative.
        long id = -1;
        QueryBuilder<T> builder = box.query();
        builder.equal(getObjProperty(), objId, QueryBuilder.StringOrder.CASE_SENSITIVE);
        try (Query<T> ignored = query = builder.build()) {
            // If several rows share the objId, the first id findIds returns is used.
            long[] ids = query.findIds();
            if (ids.length > 0) {
                id = ids[0];
            }
        }
        return id;
    }

    public final long generateIdFromUID(String uid) {
        // An empty or null uid gives 0, which ObjectBox's put treats as a new object needing an
        // id.
        long mostSigBits = 0L;
        if (!TextUtils.isEmpty(uid)){
            // nameUUIDFromBytes makes a version 3 (MD5-based) UUID from the string's bytes in the
            // default charset.
            mostSigBits = UUID.nameUUIDFromBytes(uid.getBytes()).getMostSignificantBits();
            // The mask is Long.MAX_VALUE and clears only the sign bit: a high half of
            // 0x8000000000000001 becomes 1.
            mostSigBits &= 9223372036854775807L;
        }
        return mostSigBits;
    }

    public void delete(T data) {
        try {
            // Failures are logged and swallowed, so the caller gets no sign the remove failed.
            box.remove(data);
        } catch (Exception e) {
            Logger.e("BaseDAO", "delete " + data.getClass().getSimpleName(), e);
        }
    }

    public void delete(List<T> data) {
        try {
            box.remove(data);
        } catch (Exception e) {
            Logger.e("BaseDAO", "delete " + data.getClass().getSimpleName(), e);
        }
    }

    public long saveOrUpdate(T data) {
        // A record with no objId is new: it gets a random UUID as objId and the id derived from
        // it.
        if (TextUtils.isEmpty(data.objId)) {
            String objId = UUID.randomUUID().toString();
            data.objId = objId;
            data.id = generateIdFromUID(objId);
            // A preset DELETE_TRUE is kept; any other value becomes DELETE_FALSE.
            if (data.deleteFlag != BaseModel.DELETE_TRUE) {
                data.deleteFlag = BaseModel.DELETE_FALSE;
            }
        }
        // Overwritten on every save, new or existing, so a record always carries the local app id
        // and the time of its last save.
        data.deviceId = PreferenceSource.getAppId();
        data.operatetime = new Date();
        // A record that has an objId but id 0 gets the derived id, so it targets the same row as
        // any earlier save of that objId.
        if (data.id == 0) {
            data.id = generateIdFromUID(data.objId);
        }
        return box.put(data);
    }

    public boolean saveOrUpdate(List<T> data) {
        // A null or empty list writes nothing and still returns true.
        if (data != null && data.size() > 0) {
            for (T model : data) {
                // getData changes each record in place; its return value is the same object and is
                // not needed here.
                getData(model);
            }
            // One put stores the whole prepared list together.
            box.put(data);
        }
        return true;
    }

    /**
     * Same preparation as saveOrUpdate without the put. A new record's deleteFlag is forced to DELETE_FALSE,
     * and deviceId always ends up as the app id.
     */
    public T getData(T data) {
        if (TextUtils.isEmpty(data.objId)) {
            String objId = UUID.randomUUID().toString();
            data.objId = objId;
            data.id = generateIdFromUID(objId);
            data.deleteFlag = BaseModel.DELETE_FALSE;
        }
        if (TextUtils.isEmpty(data.deviceId)) {
            data.deviceId = PreferenceSource.getAppId();
        }
        data.operatetime = new Date();
        // An existing non-zero id is kept even if it differs from the one objId would give.
        if (data.id == 0) {
            data.deviceId = PreferenceSource.getAppId();
            data.id = generateIdFromUID(data.objId);
        } else {
            data.deviceId = PreferenceSource.getAppId();
        }
        return data;
    }

    /**
     * DELETE_FALSE records are saved; all others are hard-deleted by id. A deleted record with no
     * objId is skipped.
     */
    public boolean insertDownloaded(List<T> res) {
        List<T> listSave = new ArrayList<>();
        List<T> listDelete = new ArrayList<>();
        for (T m : res) {
            if (m.deleteFlag == BaseModel.DELETE_FALSE) {
                listSave.add(m);
            } else {
                if (!TextUtils.isEmpty(m.objId)){
                    // remove matches by id, so the id is recomputed from objId to reach the local
                    // row for that record.
                    m.id = generateIdFromUID(m.objId);
                    Logger.i("BaseDAO", "listDelete add " + m.getClass().getSimpleName() + " : " + m.objId);
                    listDelete.add(m);
                }
            }
        }
        if (listDelete.size() > 0) {
            // Deletes run before saves, so if the batch both deletes and saves the same objId, the
            // saved copy remains.
            delete(listDelete);
        }
        // saveOrUpdate(List) returns true in every case, so this does too unless an exception
        // escapes.
        return saveOrUpdate(listSave);
    }
}
