/*
 * Closure the single click advice can run to reach onResumeAdvice, which performs the superclass
 * resume; run ignores its argument and uses the activity and join point from state.
 */
package com.norvefen.cgm.view.care.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WearingHistoryCareAjcClosure1 extends AroundClosure {
    public WearingHistoryCareAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WearingHistoryCareActivity.onResumeAdvice((WearingHistoryCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
