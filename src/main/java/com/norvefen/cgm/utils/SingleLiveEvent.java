/*
 * A LiveData that delivers each setValue once: a pending flag is raised on set and taken in the
 * wrapped observer, so an observer attached later does not receive the old value.
 */
package com.norvefen.cgm.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性事件：每次设置的值只分发一次，重新订阅(如页面重建)时不会再收到旧值
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet lets only the first wrapped observer reached after a set take the
            // value; any other observers registered on it get nothing for that set.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
