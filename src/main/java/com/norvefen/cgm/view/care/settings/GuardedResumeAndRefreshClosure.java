/*
 * Carries DropRapidlyTipCare's activity and join point, at indices 0 and 1, into system-click
 * advice; run ignores its argument and calls guardedResumeAndRefresh with them.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardedResumeAndRefreshClosure extends AroundClosure {
    public GuardedResumeAndRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DropRapidlyTipCare.guardedResumeAndRefresh((DropRapidlyTipCare) state[0], (JoinPoint) state[1]);
        return null;
    }
}
