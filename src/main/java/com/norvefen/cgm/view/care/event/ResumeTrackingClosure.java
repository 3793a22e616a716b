/*
 * Innermost closure of the resume chain. SingleClickAspect's around advice runs it, and it calls
 * adviseResumeTracking with the activity and join point from its state array.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeTrackingClosure extends AroundClosure {
    public ResumeTrackingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventFoodCareActivity.adviseResumeTracking((EventFoodCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
