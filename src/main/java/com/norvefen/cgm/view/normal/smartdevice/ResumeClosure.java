/*
 * Holds the last step of SmartDeviceActivity.onResume. When SingleClickAspect proceeds, run
 * unpacks the activity and join point from its state, calls handleResume and returns null.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure {
    public ResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SmartDeviceActivity.handleResume((SmartDeviceActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
