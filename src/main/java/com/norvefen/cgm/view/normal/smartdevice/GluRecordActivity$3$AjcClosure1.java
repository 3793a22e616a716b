/*
 * Innermost closure of the device-name click chain: run ignores its argument array, unpacks the
 * listener, view and join point stored at construction, calls showDeviceDialog and returns null.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GluRecordActivity$3$AjcClosure1 extends AroundClosure {
    public GluRecordActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeviceNameClickListener.showDeviceDialog((DeviceNameClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
