/*
 * Holds one app-wide BoxStore in a static field. init must run before get, which returns null
 * until then; the DAOs open their boxes through get.
 */
package com.norvefen.cgm.data.source.local;

import android.content.Context;

import com.norvefen.cgm.data.model.local.MyObjectBox;
import com.norvefen.cgm.utils.Logger;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;
import io.objectbox.exception.FileCorruptException;

public class ObjectBox {
    public static BoxStore boxStore;

    public static BoxStore get() {
        return boxStore;
    }

    public static void init(Context context) {
        BoxStoreBuilder builder = MyObjectBox.builder().androidContext(context.getApplicationContext());
        try {
            boxStore = builder.build();
        } catch (FileCorruptException e) {
            Logger.e("ObjectBox", "File corrupt, trying previous data snapshot...", e);
            // After a corrupt-file error the builder is pointed at the previous commit and build
            // is retried once; a second failure propagates to the caller.
            builder.usePreviousCommit();
            boxStore = builder.build();
        }
    }
}
