// Part of the stand-in for ObjectBox (objectbox-java): a to-one link held by an entity. The target is
// loaded from the store the entity came from (its __boxStore field) when first asked for.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

public class ToOne<TARGET> {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    /**
     * The target id is kept only in this field here, while ObjectBox's ToOne reads and writes it
     * through the entity's target-id property unless that property is virtual.
     */
    private long targetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    public TARGET getTarget() {
        if (target == null && targetId != 0) {
            try {
                BoxStore store = (BoxStore) entity.getClass().getField("__boxStore").get(entity);
                target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        targetId = target == null ? 0 : relationInfo.targetInfo.getIdGetter().getId(target);
    }

    public long getTargetId() {
        return target != null ? relationInfo.targetInfo.getIdGetter().getId(target) : targetId;
    }

    public void setTargetId(long targetId) {
        if (target != null && getTargetId() != targetId) {
            target = null;
        }
        this.targetId = targetId;
    }

    public boolean internalRequiresPutTarget() {
        return target != null && relationInfo.targetInfo.getIdGetter().getId(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> cursor) {
        targetId = cursor.put(target);
    }
}
