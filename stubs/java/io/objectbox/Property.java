// Part of the stand-in for ObjectBox (objectbox-java): one property of an entity (generated in the
// Entity_ classes) and the query conditions on it. A condition never matches a row that holds no value
// for the property (null), except isNull. Dates and booleans compare as their stored longs (epoch ms,
// 1/0); numbers compare by value; strings by StringOrder.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.QueryBuilder.StringOrder;

import java.util.Date;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

public class Property<ENTITY> {
    public final int id;
    public final String name;
    public final boolean isVirtual;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false);
    }

    /** isVirtual: the value has no field; it is the target id of a ToOne (see RelationInfo). */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        // Only id, name and isVirtual are kept, while ObjectBox's Property also keeps entity,
        // ordinal, type, isId and dbName as public fields.
        this.id = id;
        this.name = name;
        this.isVirtual = isVirtual;
    }

    /**
     * isId and dbName are dropped here.
     */
    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, false);
    }

    public PropertyQueryCondition<ENTITY> equal(String value) {
        return equal(value, StringOrder.CASE_SENSITIVE);
    }

    public PropertyQueryCondition<ENTITY> equal(String value, StringOrder order) {
        return compare(value, order, c -> c == 0);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return compare(value, null, c -> c == 0);
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        return compare(value, null, c -> c == 0);
    }

    public PropertyQueryCondition<ENTITY> notEqual(String value, StringOrder order) {
        return compare(value, order, c -> c != 0);
    }

    public PropertyQueryCondition<ENTITY> notEqual(boolean value) {
        return compare(value, null, c -> c != 0);
    }

    public PropertyQueryCondition<ENTITY> greater(long value) {
        return compare(value, null, c -> c > 0);
    }

    public PropertyQueryCondition<ENTITY> greater(double value) {
        return compare(value, null, c -> c > 0);
    }

    public PropertyQueryCondition<ENTITY> greater(Date value) {
        return compare(value, null, c -> c > 0);
    }

    public PropertyQueryCondition<ENTITY> greaterOrEqual(long value) {
        return compare(value, null, c -> c >= 0);
    }

    public PropertyQueryCondition<ENTITY> greaterOrEqual(double value) {
        return compare(value, null, c -> c >= 0);
    }

    public PropertyQueryCondition<ENTITY> greaterOrEqual(Date value) {
        return compare(value, null, c -> c >= 0);
    }

    public PropertyQueryCondition<ENTITY> less(long value) {
        return compare(value, null, c -> c < 0);
    }

    public PropertyQueryCondition<ENTITY> less(double value) {
        return compare(value, null, c -> c < 0);
    }

    public PropertyQueryCondition<ENTITY> less(Date value) {
        return compare(value, null, c -> c < 0);
    }

    public PropertyQueryCondition<ENTITY> lessOrEqual(long value) {
        return compare(value, null, c -> c <= 0);
    }

    public PropertyQueryCondition<ENTITY> lessOrEqual(Date value) {
        return compare(value, null, c -> c <= 0);
    }

    public PropertyQueryCondition<ENTITY> oneOf(String[] values, StringOrder order) {
        return matches(v -> {
            for (String value : values) {
                if (compare(v, value, order == StringOrder.CASE_SENSITIVE) == 0) {
                    return true;
                }
            }
            return false;
        });
    }

    public PropertyQueryCondition<ENTITY> oneOf(int[] values) {
        return matches(v -> isOneOf(v, values));
    }

    public PropertyQueryCondition<ENTITY> notOneOf(int[] values) {
        return matches(v -> !isOneOf(v, values));
    }

    private static boolean isOneOf(Object v, int[] values) {
        for (int value : values) {
            if (((Number) v).longValue() == value) {
                return true;
            }
        }
        return false;
    }

    public PropertyQueryCondition<ENTITY> contains(String value, StringOrder order) {
        return matches(v -> order == StringOrder.CASE_SENSITIVE ? ((String) v).contains(value)
                : ((String) v).toLowerCase().contains(value.toLowerCase()));
    }

    public PropertyQueryCondition<ENTITY> isNull() {
        return row -> row.get(id) == null;
    }

    public PropertyQueryCondition<ENTITY> notNull() {
        return matches(v -> true);
    }

    private PropertyQueryCondition<ENTITY> matches(Predicate<Object> predicate) {
        return row -> {
            Object v = row.get(id);
            return v != null && predicate.test(v);
        };
    }

    /**
     * Conditions here are Java predicates over a row map, while ObjectBox builds them into a
     * native query.
     */
    private PropertyQueryCondition<ENTITY> compare(Object value, StringOrder order, IntPredicate result) {
        Object stored = value instanceof Date ? (Object) ((Date) value).getTime()
                : value instanceof Boolean ? (Object) ((Boolean) value ? 1L : 0L) : value;
        return matches(v -> stored != null && result.test(compare(v, stored, order == StringOrder.CASE_SENSITIVE)));
    }

    /** Compares two stored values: strings as text, whole numbers as longs, other numbers as doubles. */
    @Internal
    public static int compare(Object a, Object b, boolean caseSensitive) {
        // This static helper exists only in the stub, not in ObjectBox's Property.
        if (a instanceof String) {
            return caseSensitive ? ((String) a).compareTo((String) b) : ((String) a).compareToIgnoreCase((String) b);
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
}
