/*
 * Innermost around-advice closure for UnbindBp.onResume. When the single-click aspect proceeds,
 * run ignores its argument and calls beginPageTracking with the activity and join point stored at
 * indexes 0 and 1.
 */
package com.norvefen.cgm.view.normal.home.bp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindBp$BeginPageTrackingClosure extends AroundClosure {
    public UnbindBp$BeginPageTrackingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        UnbindBp.beginPageTracking((UnbindBp) state2[0], (JoinPoint) state2[1]);
        return null;
    }
}
