/*
 * Wraps the refresh step of onResume: run ignores its argument array and calls
 * LowGlucoseTipCareActivity.onResumeRefresh with the activity and join point stored at state
 * indices 0 and 1.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LowGlucoseTipCareActivity$AjcClosure1 extends AroundClosure {
    public LowGlucoseTipCareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LowGlucoseTipCareActivity.onResumeRefresh((LowGlucoseTipCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
