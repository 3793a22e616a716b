/*
 * Lets a click on the camera-permission dialog pass through an aspect closure. When the aspect
 * proceeds, run casts its state back to the listener, view and join point, then opens app
 * settings.
 */
package com.norvefen.cgm.view.care.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraPermissionClickClosure extends AroundClosure {
    public CameraPermissionClickClosure(Object[] state_) {
        super(state_);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CameraPermissionClickListener.onClickOpenSettings(((CameraPermissionClickListener) state[0]), (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
