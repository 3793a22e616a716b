/*
 * Innermost AspectJ around-closure of the onResume chain: run takes the activity and join point
 * from its state array and calls HorizontalScreenChartCT3.resumeTracking, which does the actual
 * resume work.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeTrackingClosure extends AroundClosure {
    public ResumeTrackingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HorizontalScreenChartCT3.resumeTracking((HorizontalScreenChartCT3) state[0], (JoinPoint) state[1]);
        return null;
    }
}
