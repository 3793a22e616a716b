/*
 * Holds the activity and the onResume join point, in that order. When SystemClickAspect proceeds,
 * it forwards them to WearingHistory.singleClickAdvice, the next step of the chain.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WearingHistorySingleClickClosure extends AroundClosure {

    public WearingHistorySingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WearingHistory.singleClickAdvice((WearingHistory) state[0], (JoinPoint) state[1]);
        return null;
    }
}
