/*
 * Lets the click aspect run the bind-on-click step when it proceeds; the state array must hold the
 * activity, the clicked view and the join point, in that order.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindDeviceClosure extends AroundClosure {
    public BindDeviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ManualInputGlucoseMeterCode.bindDevice((ManualInputGlucoseMeterCode) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
