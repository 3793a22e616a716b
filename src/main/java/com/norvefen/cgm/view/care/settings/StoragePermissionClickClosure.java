/*
 * Lets a click on the storage-permission dialog pass through an aspect closure. When the aspect
 * proceeds, run casts its state back to the listener, view and join point, then opens app
 * settings.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StoragePermissionClickClosure extends AroundClosure {
    public StoragePermissionClickClosure(Object[] state_) {
        super(state_);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StoragePermissionClickListener.onClickOpenSettings((StoragePermissionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
