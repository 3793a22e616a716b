// Part of the stand-in for ObjectBox (objectbox-java): values of one property over a query's matches
// (rows without a value are skipped).
package io.objectbox.query;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class PropertyQuery {
    private final Query<?> query;
    private final int propertyId;
    private boolean distinct;

    PropertyQuery(Query<?> query, int propertyId) {
        this.query = query;
        this.propertyId = propertyId;
    }

    public PropertyQuery distinct() {
        distinct = true;
        return this;
    }

    private List<Object> values() {
        List<Object> values = query.values(propertyId);
        return distinct ? new ArrayList<>(new LinkedHashSet<>(values)) : values;
    }

    public int[] findInts() {
        return values().stream().mapToInt(v -> ((Number) v).intValue()).toArray();
    }

    public String[] findStrings() {
        return values().toArray(new String[0]);
    }

    /** NaN when nothing matches. */
    public double avg() {
        List<Object> values = values();
        return values.stream().mapToDouble(v -> ((Number) v).doubleValue()).sum() / values.size();
    }

    /** Long.MIN_VALUE when nothing matches. */
    public long max() {
        return values().stream().mapToLong(v -> ((Number) v).longValue()).max().orElse(Long.MIN_VALUE);
    }
}
