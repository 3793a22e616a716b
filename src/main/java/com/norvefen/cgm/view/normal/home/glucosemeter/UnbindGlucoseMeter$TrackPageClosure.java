/*
 * Innermost closure of the UnbindGlucoseMeter resume chain: when SingleClickAspect proceeds, it
 * calls trackPageOnResume with the activity and join point held in its state array.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindGlucoseMeter$TrackPageClosure extends AroundClosure {

    public UnbindGlucoseMeter$TrackPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnbindGlucoseMeter.trackPageOnResume((UnbindGlucoseMeter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
