/*
 * AspectJ around-closure that holds the activity and join point in state slots 0 and 1 and hands
 * them to ScaleDeviceManagerActivity.resumeWithSingleClickGuard, which wraps the resume logic a
 * second time.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure {
    public ResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ScaleDeviceManagerActivity.resumeWithSingleClickGuard((ScaleDeviceManagerActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
