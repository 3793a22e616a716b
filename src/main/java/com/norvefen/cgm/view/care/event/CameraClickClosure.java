/*
 * Carries the camera-failure click listener, its view and its join point through the system click
 * aspect, and runs the listener's click work when the aspect proceeds.
 */
package com.norvefen.cgm.view.care.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraClickClosure extends AroundClosure {
    public CameraClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The run reads the array stored at construction, not its argument, so the slot order must
        // match the {listener, view, point} array built in onClick.
        Object[] variables = this.state;
        CameraPermissionFailClickListener listener = (CameraPermissionFailClickListener) variables[0];
        View view = (View) variables[1];
        CameraPermissionFailClickListener.handleClick(listener, view, (JoinPoint) variables[2]);
        return null;
    }
}
