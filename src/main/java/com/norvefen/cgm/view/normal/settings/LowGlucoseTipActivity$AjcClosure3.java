/*
 * Closure that SystemClickAspect receives from onResume; its run takes the activity and join point
 * from state, in that order, and calls handleSingleClick, which starts the SingleClickAspect
 * stage.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.runtime.internal.AroundClosure;

public class LowGlucoseTipActivity$AjcClosure3 extends AroundClosure {
    public LowGlucoseTipActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws Throwable {
        Object[] state = this.state;
        LowGlucoseTipActivity.handleSingleClick((LowGlucoseTipActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
