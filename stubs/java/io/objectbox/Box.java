// Part of the stand-in for ObjectBox (objectbox-java): the objects of one entity, kept as rows (property
// id -> value) by id. Writes run in a store transaction; reads build new entity objects from the rows
// through the entity's no-argument constructor and its fields, as named by its Property list.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.relation.RelationInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    final long uid;
    private final Map<Integer, Long> propertyUids;
    private final Map<Long, Integer> propertyIds = new HashMap<>();
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;
    private Constructor<T> constructor;
    private final Map<Property<T>, BiConsumer<T, Object>> setters = new HashMap<>();
    private Field boxStoreField;

    Box(BoxStore store, EntityInfo<T> info, long uid, Map<Integer, Long> propertyUids) {
        this.store = store;
        this.info = info;
        this.uid = uid;
        this.propertyUids = propertyUids;
        propertyUids.forEach((id, propertyUid) -> propertyIds.put(propertyUid, id));
    }

    public BoxStore getStore() {
        return store;
    }

    public long put(T entity) {
        return store.inTx(() -> cursor().put(entity));
    }

    public void put(Collection<T> entities) {
        store.inTx(() -> {
            Cursor<T> cursor = cursor();
            for (T entity : entities) {
                cursor.put(entity);
            }
            return null;
        });
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = rows.get(id);
            return row == null ? null : internalRead(row);
        }
    }

    public boolean remove(long id) {
        return store.inTx(() -> {
            Map<Integer, Object> old = rows.remove(id);
            if (old != null) {
                store.changed(this, id, old, null);
            }
            return old != null;
        });
    }

    public void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.inTx(() -> {
            for (T entity : entities) {
                remove(entity);
            }
            return null;
        });
    }

    /**
     * Package-private here, while ObjectBox's removeAll is public. Rows are removed one id at a
     * time, so a change is reported for each id.
     */
    void removeAll() {
        for (Long id : new ArrayList<>(rows.keySet())) {
            remove(id);
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this).apply(condition);
    }

    Cursor<T> cursor() {
        return info.getCursorFactory().createCursor(new Transaction(), 0, store);
    }

    /** Stores a row collected by a cursor; id 0 takes the next free id. */
    long putRow(long id, Map<Integer, Object> row) {
        if (id == 0) {
            id = ++lastId;
        } else {
            // Any id is accepted and lifts the sequence: with lastId 3, a put with id 10 sets it
            // to 10, and the next new id is 11. ObjectBox instead rejects an id above its sequence
            // unless the id is marked assignable.
            lastId = Math.max(lastId, id);
        }
        row.put(internalIdProperty(), id);
        store.changed(this, id, rows.put(id, row), row);
        return id;
    }

    /** A row read back from the store's file, or a rollback. */
    void restore(long id, Map<Integer, Object> row) {
        if (row == null) {
            rows.remove(id);
        } else {
            lastId = Math.max(lastId, id);
            row.put(internalIdProperty(), id);
            rows.put(id, row);
        }
    }

    @Internal
    public int internalIdProperty() {
        return info.getIdProperty().id;
    }

    long propertyUid(int propertyId) {
        return propertyUids.get(propertyId);
    }

    Integer propertyId(long propertyUid) {
        return propertyIds.get(propertyUid);
    }

    /** The rows in id order; the caller holds the store's lock. */
    @Internal
    public List<Map<Integer, Object>> internalRows() {
        return new ArrayList<>(rows.values());
    }

    @Internal
    public Map<Integer, Object> internalRow(long id) {
        return rows.get(id);
    }

    @Internal
    public T internalRead(Map<Integer, Object> row) {
        try {
            if (constructor == null) {
                constructor = info.getEntityClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                for (Property<T> property : info.getAllProperties()) {
                    setters.put(property, property.isVirtual ? toOneSetter(property) : fieldSetter(property.name));
                }
                try {
                    boxStoreField = info.getEntityClass().getField("__boxStore");
                } catch (NoSuchFieldException e) {
                    boxStoreField = null;
                }
            }
            T entity = constructor.newInstance();
            for (Property<T> property : info.getAllProperties()) {
                setters.get(property).accept(entity, row.get(property.id));
            }
            if (boxStoreField != null) {
                boxStoreField.set(entity, store);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName(), e);
        }
    }

    /** A virtual property holds the target id of a ToOne: the RelationInfo in the Entity_ class names it. */
    @SuppressWarnings("unchecked")
    private BiConsumer<T, Object> toOneSetter(Property<T> property) throws IllegalAccessException {
        for (Field f : info.getClass().getFields()) {
            if (f.getType() == RelationInfo.class) {
                RelationInfo<T, ?> relation = (RelationInfo<T, ?>) f.get(null);
                if (relation.targetIdProperty == property) {
                    return (entity, value) -> relation.toOneGetter.getToOne(entity).setTargetId(value == null ? 0 : (Long) value);
                }
            }
        }
        return (entity, value) -> { };
    }

    private BiConsumer<T, Object> fieldSetter(String name) throws NoSuchFieldException {
        Field field = null;
        for (Class<?> c = info.getEntityClass(); field == null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
        Field f = field;
        f.setAccessible(true);
        Class<?> type = f.getType();
        return (entity, value) -> {
            if (value == null && type.isPrimitive()) {
                return;
            }
            try {
                f.set(entity, value == null ? null : convert(type, value));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    private static Object convert(Class<?> type, Object value) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == Date.class) {
            return new Date(n.longValue());
        } else if (type == boolean.class || type == Boolean.class) {
            return n.longValue() != 0;
        } else if (type == int.class || type == Integer.class) {
            return n.intValue();
        } else if (type == long.class || type == Long.class) {
            return n.longValue();
        } else if (type == float.class || type == Float.class) {
            return n.floatValue();
        } else if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        return value;
    }
}
