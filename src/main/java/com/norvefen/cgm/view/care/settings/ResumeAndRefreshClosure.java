/*
 * Carries the activity and join point, at indices 0 and 1, into single-click advice; run ignores
 * its argument and calls DropRapidlyTipCare.resumeAndRefresh.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeAndRefreshClosure extends AroundClosure {
    public ResumeAndRefreshClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DropRapidlyTipCare.resumeAndRefresh((DropRapidlyTipCare) state[0], (JoinPoint) state[1]);
        return null;
    }
}
