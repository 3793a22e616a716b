/*
 * Closure that SingleClickAspect receives from handleSingleClick; its run takes the activity and
 * join point from state, in that order, and calls trackOnResume, the last step of onResume.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.runtime.internal.AroundClosure;

public class LowGlucoseTipActivity$AjcClosure1 extends AroundClosure {
    public LowGlucoseTipActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LowGlucoseTipActivity.trackOnResume((LowGlucoseTipActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
