/*
 * Closure that the click aspect gets for a click on the storage-permission-failure dialog. Running
 * it passes the listener, view and join point stored in its state array to
 * StoragePermissionFailListener.adviseClick, and it returns null.
 */
package com.norvefen.cgm.view.care.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StoragePermissionFailClickClosure extends AroundClosure {
    public StoragePermissionFailClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        StoragePermissionFailListener.adviseClick((StoragePermissionFailListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
