/*
 * Closure that runs the storage settings click for the system click aspect: run ignores its
 * arguments and calls onSettingsClickBody with the listener, view and join point stored at indices
 * 0, 1 and 2.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageSettingsClickClosure extends AroundClosure {
    public StorageSettingsClickClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoragePermissionSettingsListener.onSettingsClickBody((StoragePermissionSettingsListener) state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
