/*
 * AspectJ around-closure whose run takes the activity and join point from its state array and
 * passes them to HorizontalScreenChartCT3.resumeWithClickGuard, the middle step of the onResume
 * chain.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClickGuardClosure extends AroundClosure {
    public ResumeClickGuardClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HorizontalScreenChartCT3.resumeWithClickGuard((HorizontalScreenChartCT3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
