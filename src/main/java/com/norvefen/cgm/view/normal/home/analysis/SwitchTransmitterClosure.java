/*
 * Final closure of the switch-circle tap chain. When SingleClickAspect proceeds, it unpacks the
 * state stored by singleClickAdvice and runs onSwitchTransmitter, returning null because that
 * method is void.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchTransmitterClosure extends AroundClosure {

    public SwitchTransmitterClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the args in SwitchCircleClickListener.singleClickAdvice: listener, view,
        // joinPoint.
        Object[] state = this.state;
        SwitchCircleClickListener.onSwitchTransmitter((SwitchCircleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
