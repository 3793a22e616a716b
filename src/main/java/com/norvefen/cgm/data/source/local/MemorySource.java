/*
 * Keeps objects in one process-wide LruCache keyed by string. Because the cache is static, every
 * MemorySource instance reads and writes the same entries. Storing null removes the key instead of
 * storing it.
 */
package com.norvefen.cgm.data.source.local;

import android.util.LruCache;

import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.utils.Logger;

public class MemorySource {
    public static final String TAG = "MemorySource";
    /**
     * sizeOf is not overridden, so the limit of 50 counts entries: putting a 51st distinct key
     * evicts the least recently used one.
     */
    public static LruCache<String, Object> cache = new LruCache<>(50);
    public static final String LAST_TRANSMITTER = "last";

    public Object get(String key) {
        return cache.get(key);
    }

    public void put(String key, Object object) {
        // LruCache rejects null values, which is why a null object becomes a remove.
        if (object != null) {
            cache.put(key, object);
        } else {
            cache.remove(key);
        }
    }

    public void putOrRemove(String key, Object object) {
        if (object != null) {
            put(key, object);
        } else {
            remove(key);
        }
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public void clear() {
        cache.evictAll();
        Logger.i(TAG, "clear all");
        // Runs after evictAll, so the lookup finds nothing unless another thread stored a user in
        // between, and the log shows null.
        User user = (User) cache.get("user");
        Logger.i(TAG, "user : " + user);
    }
}
