/*
 * Outer closure of the device-name click chain, given to SystemClickAspect by onClick: run unpacks
 * the stored listener, view and join point and calls guardSingleClick, letting its Throwable
 * propagate.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GluRecordActivity$3$AjcClosure3 extends AroundClosure {
    public GluRecordActivity$3$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DeviceNameClickListener.guardSingleClick((DeviceNameClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
