/*
 * AspectJ around-closure that holds the activity and join point in state slots 0 and 1, ignores
 * run's args, and hands both to ScaleDeviceManagerActivity.refreshConnectionOnResume.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RefreshConnectionClosure extends AroundClosure {
    public RefreshConnectionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScaleDeviceManagerActivity.refreshConnectionOnResume((ScaleDeviceManagerActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
