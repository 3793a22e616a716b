/*
 * AspectJ around-closure for clicks: it holds the activity, the clicked View and the join point in
 * state slots 0 to 2, ignores run's own args, and passes the stored values to
 * ScaleDeviceManagerActivity.onClickAdvice.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScaleDeviceManagerActivity.onClickAdvice((ScaleDeviceManagerActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
