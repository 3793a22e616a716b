/*
 * Closure the system click advice can run to reach onSingleClickAdvice during onResume; run
 * ignores its argument and casts the activity and join point from state.
 */
package com.norvefen.cgm.view.care.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WearingHistoryCareAjcClosure3 extends AroundClosure {
    public WearingHistoryCareAjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WearingHistoryCareActivity.onSingleClickAdvice((WearingHistoryCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
