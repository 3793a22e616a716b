// Part of the stand-in for ObjectBox (objectbox-java): a built query. Each call tests the box's rows
// (in id order) under the store's lock, sorts the matches and reads them into new objects. It holds
// nothing that needs closing.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    private List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) {
            if (condition.test(row)) {
                rows.add(row);
            }
        }
        if (order != null) {
            rows.sort(order);
        }
        return rows;
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** limit 0 means no limit. */
    public List<T> find(long offset, long limit) {
        synchronized (box.getStore()) {
            List<Map<Integer, Object>> rows = rows();
            int from = (int) Math.min(offset, rows.size());
            int to = limit > 0 ? (int) Math.min(from + limit, rows.size()) : rows.size();
            List<T> result = new ArrayList<>();
            for (Map<Integer, Object> row : rows.subList(from, to)) {
                result.add(box.internalRead(row));
            }
            return result;
        }
    }

    public T findFirst() {
        List<T> first = find(0, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        synchronized (box.getStore()) {
            return rows().size();
        }
    }

    public long[] findIds() {
        return values(box.internalIdProperty()).stream().mapToLong(id -> (Long) id).toArray();
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property.id);
    }

    /** The non-null values of one property in the matching rows, in query order. */
    List<Object> values(int propertyId) {
        synchronized (box.getStore()) {
            List<Object> values = new ArrayList<>();
            for (Map<Integer, Object> row : rows()) {
                if (row.get(propertyId) != null) {
                    values.add(row.get(propertyId));
                }
            }
            return values;
        }
    }

    @Override
    public void close() {
    }
}
