// Part of the stand-in for ObjectBox (objectbox-java): the base of the generated cursors. Their put()
// hands the entity's values over in one or more collect calls, each value with its property id (0 =
// leave out); the first call (PUT_FLAG_FIRST) starts the row, the last (PUT_FLAG_COMPLETE) stores it
// in the box under keyId (0 = a new id) and returns the id. Whole numbers are kept as Long, decimals as
// Double.
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final long cursor;
    protected final BoxStore boxStoreForEntities;
    private final Box<T> box;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.boxStoreForEntities = boxStore;
        // The tx argument is ignored here, while an ObjectBox cursor works within its transaction.
        this.box = boxStore.boxFor(entityInfo.getEntityClass());
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.boxFor(targetClass).cursor();
    }

    /**
     * Does nothing in this stub; in ObjectBox closing a cursor frees its native cursor.
     */
    @Override
    public void close() {
    }

    /**
     * Every collect method here ignores the cursor handle, which ObjectBox hands to native code.
     */
    protected long collect400000(long cursor, long keyId, int flags, int idStr1, String str1, int idStr2, String str2,
                                 int idStr3, String str3, int idStr4, String str4) {
        return collect(keyId, flags, idStr1, str1, idStr2, str2, idStr3, str3, idStr4, str4);
    }

    protected long collect313311(long cursor, long keyId, int flags, int idStr1, String str1, int idStr2, String str2,
                                 int idStr3, String str3, int idBytes1, byte[] bytes1,
                                 int idLong1, long long1, int idLong2, long long2, int idLong3, long long3,
                                 int idInt1, int int1, int idInt2, int int2, int idInt3, int int3,
                                 int idFloat1, float float1, int idDouble1, double double1) {
        // Floats are widened to double here, while ObjectBox stores a float property as a 4-byte
        // float.
        return collect(keyId, flags, idStr1, str1, idStr2, str2, idStr3, str3, idBytes1, bytes1,
                idLong1, long1, idLong2, long2, idLong3, long3, idInt1, (long) int1, idInt2, (long) int2, idInt3, (long) int3,
                idFloat1, (double) float1, idDouble1, double1);
    }

    protected long collect002033(long cursor, long keyId, int flags, int idLong1, long long1, int idLong2, long long2,
                                 int idFloat1, float float1, int idFloat2, float float2, int idFloat3, float float3,
                                 int idDouble1, double double1, int idDouble2, double double2, int idDouble3, double double3) {
        return collect(keyId, flags, idLong1, long1, idLong2, long2,
                idFloat1, (double) float1, idFloat2, (double) float2, idFloat3, (double) float3,
                idDouble1, double1, idDouble2, double2, idDouble3, double3);
    }

    protected long collect004000(long cursor, long keyId, int flags, int idLong1, long long1, int idLong2, long long2,
                                 int idLong3, long long3, int idLong4, long long4) {
        return collect(keyId, flags, idLong1, long1, idLong2, long2, idLong3, long3, idLong4, long4);
    }

    private long collect(long keyId, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            row = new HashMap<>();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int id = (Integer) idsAndValues[i];
            if (id != 0) {
                row.put(id, idsAndValues[i + 1]);
            }
        }
        return (flags & PUT_FLAG_COMPLETE) != 0 ? box.putRow(keyId, row) : 0;
    }
}
