/*
 * Wraps a camera-permission click for SystemClickAspect. The constructor stores the listener, view
 * and join point as state, and run() unpacks them in that order into
 * CameraPermissionListener.onClickAdvice.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraPermissionClickClosure extends AroundClosure {
    public CameraPermissionClickClosure(Object [] args) {super(args);}
    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        CameraPermissionListener.onClickAdvice((CameraPermissionListener) state[0],(View)state[1],(JoinPoint) state[2]);
        return  null;
    }
}
