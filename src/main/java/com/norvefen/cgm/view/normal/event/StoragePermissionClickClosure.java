/*
 * Wraps a storage-permission click for SystemClickAspect. The constructor stores the listener,
 * view and join point, and run() unpacks them in that order into
 * StoragePermissionListener.onClickAdvice.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StoragePermissionClickClosure extends AroundClosure {
    public StoragePermissionClickClosure(Object [] args) {super(args);}
    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        StoragePermissionListener.onClickAdvice((StoragePermissionListener) state[0],(View)state[1],(JoinPoint) state[2]);
        return  null;
    }
}
