// Part of the stand-in for ObjectBox (objectbox-java): collects the conditions of a query. Conditions
// are joined with AND; or() (and()) joins only the condition added just before it with the one added
// just after it into one. link() starts conditions on the target of a ToOne: a row matches when its
// target does. Order is by the given properties in turn (strings ignoring case, nulls first; orderDesc
// reverses), then by id.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.RelationInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class QueryBuilder<T> {
    public enum StringOrder {CASE_INSENSITIVE, CASE_SENSITIVE}

    private final Box<T> box;
    private final List<QueryCondition<T>> conditions = new ArrayList<>();
    private Boolean or;
    private Comparator<Map<Integer, Object>> order;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> apply(QueryCondition<T> condition) {
        if (or != null) {
            int last = conditions.size() - 1;
            conditions.set(last, or ? conditions.get(last).or(condition) : conditions.get(last).and(condition));
            or = null;
        } else {
            conditions.add(condition);
        }
        return this;
    }

    public QueryBuilder<T> or() {
        or = true;
        return this;
    }

    public QueryBuilder<T> and() {
        or = false;
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return apply(property.equal(value, order));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return apply(property.equal(value));
    }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return apply(property.notEqual(value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> property, boolean value) {
        return apply(property.notEqual(value));
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return apply(property.greater(value));
    }

    public QueryBuilder<T> greater(Property<T> property, double value) {
        return apply(property.greater(value));
    }

    public QueryBuilder<T> greater(Property<T> property, Date value) {
        return apply(property.greater(value));
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, long value) {
        return apply(property.greaterOrEqual(value));
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, double value) {
        return apply(property.greaterOrEqual(value));
    }

    public QueryBuilder<T> greaterOrEqual(Property<T> property, Date value) {
        return apply(property.greaterOrEqual(value));
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return apply(property.less(value));
    }

    public QueryBuilder<T> less(Property<T> property, double value) {
        return apply(property.less(value));
    }

    public QueryBuilder<T> less(Property<T> property, Date value) {
        return apply(property.less(value));
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, long value) {
        return apply(property.lessOrEqual(value));
    }

    public QueryBuilder<T> lessOrEqual(Property<T> property, Date value) {
        return apply(property.lessOrEqual(value));
    }

    public QueryBuilder<T> in(Property<T> property, String[] values, StringOrder order) {
        return apply(property.oneOf(values, order));
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return apply(property.oneOf(values));
    }

    public QueryBuilder<T> notIn(Property<T> property, int[] values) {
        return apply(property.notOneOf(values));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return apply(property.contains(value, order));
    }

    public QueryBuilder<T> isNull(Property<T> property) {
        return apply(property.isNull());
    }

    public QueryBuilder<T> notNull(Property<T> property) {
        return apply(property.notNull());
    }

    public <TARGET> QueryBuilder<TARGET> link(RelationInfo<T, TARGET> relation) {
        QueryBuilder<TARGET> target = new QueryBuilder<>(box.getStore().boxFor(relation.targetInfo.getEntityClass()));
        int targetIdProperty = relation.targetIdProperty.id;
        apply(row -> {
            Object targetId = row.get(targetIdProperty);
            Map<Integer, Object> targetRow = targetId == null ? null : target.box.internalRow((Long) targetId);
            return targetRow != null && allOf(target.conditions).test(targetRow);
        });
        return target;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return order(property, true);
    }

    private QueryBuilder<T> order(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> byProperty = (a, b) -> {
            Object x = a.get(property.id);
            Object y = b.get(property.id);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : Property.compare(x, y, false);
        };
        byProperty = descending ? byProperty.reversed() : byProperty;
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    public Query<T> build() {
        // The conditions are copied, so this builder can be built again, while ObjectBox's build()
        // closes its builder and a later build() throws.
        return new Query<>(box, allOf(new ArrayList<>(conditions)), order);
    }

    private static <T> QueryCondition<T> allOf(List<QueryCondition<T>> conditions) {
        return row -> {
            for (QueryCondition<T> condition : conditions) {
                if (!condition.test(row)) {
                    return false;
                }
            }
            return true;
        };
    }
}
