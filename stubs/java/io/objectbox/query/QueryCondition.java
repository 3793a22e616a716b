// Part of the stand-in for ObjectBox (objectbox-java): a query condition, tested on a stored row
// (property id -> value).
package io.objectbox.query;

import io.objectbox.annotation.apihint.Internal;

import java.util.Map;

public interface QueryCondition<T> {
    @Internal
    boolean test(Map<Integer, Object> row);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return row -> test(row) && other.test(row);
    }

    default QueryCondition<T> or(QueryCondition<T> other) {
        return row -> test(row) || other.test(row);
    }
}
