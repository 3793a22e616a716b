// Part of the stand-in for ObjectBox (objectbox-java): reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
