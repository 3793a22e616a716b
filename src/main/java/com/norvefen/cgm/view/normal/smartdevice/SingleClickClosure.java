/*
 * Runs the second step of SmartDeviceActivity.onResume once SystemClickAspect proceeds. It unpacks
 * the activity and join point from its state, calls handleSingleClick and returns null.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickClosure extends AroundClosure {
    public SingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SmartDeviceActivity.handleSingleClick((SmartDeviceActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
