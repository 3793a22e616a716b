/*
 * Closure for the outer resume advice. run unpacks activity and join point from its stored state
 * and calls guardResumeClick, which starts the inner single-click advice.
 */
package com.norvefen.cgm.view.normal.event.food;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardResumeClickClosure extends AroundClosure {
    public GuardResumeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        EventFoodActivity.guardResumeClick((EventFoodActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
