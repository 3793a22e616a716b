/*
 * Links a sync record to one TransmitterGlucose through an ObjectBox ToOne relation built in the
 * constructor. toString resolves the related target, which may be null.
 */
package com.norvefen.cgm.data.model.local;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class TransmitterGlucoseSync extends BaseModel {

    public ToOne<TransmitterGlucose>  glucose;

    public transient BoxStore __boxStore;

    public TransmitterGlucoseSync() {
        glucose = new ToOne<>(this, TransmitterGlucoseSync_.glucose);
    }

    @Override
    public String toString() {
        return "TransmitterGlucoseSync{" +
                "glucose=" + (glucose == null ? "null" : glucose.getTarget()) +
                "} " + super.toString();
    }
}
