/*
 * MutableLiveData whose setValue clears LiveData's private mDispatchingValue flag after each call,
 * even if dispatch throws, so later values are still dispatched.
 */
package com.norvefen.cgm.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Field;

public class YuMutableLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        try {
            super.setValue(value);
        } finally {
            // 通过反射重置LiveData内部的分发标志
            try {
                // Depends on the field name in the bundled lifecycle library; if lookup fails, the
                // exception is only printed.
                Field field = LiveData.class.getDeclaredField("mDispatchingValue");
                field.setAccessible(true);
                field.set(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
