/*
 * Holds the activity and join point for the single-click advice; when that advice proceeds, run
 * reads them from state slots 0 and 1 and runs the actual resume work through
 * HospitalHorizontalScreenChart.onResumeBody.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeBodyClosure extends AroundClosure {
    public ResumeBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        HospitalHorizontalScreenChart homeGlucoseChart = (HospitalHorizontalScreenChart) state[0];
        JoinPoint linkClosureAndJoinPoint = (JoinPoint) state[1];
        HospitalHorizontalScreenChart.onResumeBody(homeGlucoseChart, linkClosureAndJoinPoint);
        return null;
    }
}
