/*
 * Wraps the single-click stage of onResume: run ignores its arguments and passes the stored
 * activity (state[0]) and join point (state[1]) to onResumeSingleClick, letting anything it throws
 * propagate.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LowGlucoseTipCareActivity$AjcClosure3 extends AroundClosure {
    public LowGlucoseTipCareActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LowGlucoseTipCareActivity.onResumeSingleClick((LowGlucoseTipCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
