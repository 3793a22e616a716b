/*
 * Closure that SystemClickAspect receives from onClick; its run takes the activity, the clicked
 * view and the join point from state, in that order, and calls startRingtone.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.runtime.internal.AroundClosure;

public class LowGlucoseTipActivity$AjcClosure5 extends AroundClosure {
    public LowGlucoseTipActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LowGlucoseTipActivity.startRingtone((LowGlucoseTipActivity) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
