/*
 * Closure handed to the system-click aspect for StorageSettingsClickListener; its run passes the
 * stored listener, view and join point to performClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StorageSettingsClickClosure extends AroundClosure {
    public StorageSettingsClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageSettingsClickListener.performClick((StorageSettingsClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
