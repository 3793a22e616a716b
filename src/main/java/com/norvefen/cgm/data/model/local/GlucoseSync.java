/*
 * Marks a Glucose for syncing through a ToOne link; the constructor binds the link to its
 * GlucoseSync_ property, and __boxStore receives the store that GlucoseSyncCursor attaches for
 * relation loading.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

/**
 * 血糖数据同步关系
 */
@Entity
public class GlucoseSync extends BaseModel {
    /**
     * 多对一血糖数据
     */
    public ToOne<Glucose> glucose;

    public transient BoxStore __boxStore;

    public GlucoseSync() {
        glucose = new ToOne<>(this, GlucoseSync_.glucose);
    }

    @Override
    public String toString() {
        return "GlucoseSync{" +
                "glucose=" + (glucose == null ? "null" : glucose.getTarget()) +
                "} " + super.toString();
    }
}
