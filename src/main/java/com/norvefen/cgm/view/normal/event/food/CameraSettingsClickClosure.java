/*
 * Adapts a camera-settings click to an AroundClosure. When the click advice invokes run, it
 * ignores its argument and unpacks the constructor's state as listener, view and join point, in
 * that order, then calls runCameraSettingsClick.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSettingsClickClosure extends AroundClosure {
    public CameraSettingsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        CameraSettingsClickListener.runCameraSettingsClick((CameraSettingsClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
