// Part of the stand-in for ObjectBox (objectbox-java): turns the generated model (MyObjectBox) into
// bytes for BoxStoreBuilder. The store needs only each entity's name and uid and its properties' ids
// and uids (it files values under uids), so the other settings (last ids, flags, types, indexes,
// relation targets) are taken and left out.
package io.objectbox;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        EntityBuilder entity = new EntityBuilder(name);
        entities.add(entity);
        return entity;
    }

    /**
     * Writes a plain DataOutputStream layout that only the stub BoxStore reads, while ObjectBox's
     * builder produces a FlatBuffers model.
     */
    public byte[] build() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(entities.size());
            for (EntityBuilder entity : entities) {
                out.writeUTF(entity.name);
                out.writeLong(entity.uid);
                out.writeInt(entity.properties.size());
                for (PropertyBuilder property : entity.properties) {
                    out.writeInt(property.id);
                    out.writeLong(property.uid);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    public class EntityBuilder {
        final String name;
        long uid;
        final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        /**
         * The id argument is ignored and only the uid is kept, while ObjectBox writes both into
         * the model.
         */
        public EntityBuilder id(int id, long uid) {
            this.uid = uid;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        /**
         * Name and type are dropped here, while ObjectBox writes both into the model.
         */
        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder();
            properties.add(property);
            return property;
        }

        public PropertyBuilder property(String name, String targetEntityName, String targetPropertyName, int type) {
            return property(name, type);
        }

        public ModelBuilder entityDone() {
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        int id;
        long uid;

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }
    }
}
