// Part of the stand-in for ObjectBox (objectbox-java): a condition on one property (see Property).
package io.objectbox.query;

public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}
