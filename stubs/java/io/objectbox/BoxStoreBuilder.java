// Part of the stand-in for ObjectBox (objectbox-java): configures and opens a BoxStore. With an Android
// context the store's directory is <files dir>/objectbox/objectbox.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private File directory;
    private boolean usePreviousCommit;

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Context context) {
        directory = new File(new File(context.getFilesDir(), "objectbox"), "objectbox");
        return this;
    }

    public BoxStoreBuilder usePreviousCommit() {
        usePreviousCommit = true;
        return this;
    }

    public BoxStore build() {
        try {
            // Unlike ObjectBox, which refuses a second open store on one directory, this builds a
            // new store each call.
            return new BoxStore(directory, model, entities, usePreviousCommit);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
