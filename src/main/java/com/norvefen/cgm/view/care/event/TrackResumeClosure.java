/*
 * Forms the innermost closure of the onResume chain: when the single click aspect proceeds, it
 * runs resumeBody, the base onResume plus page tracking, for the stored activity.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackResumeClosure extends AroundClosure {
    public TrackResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] variables = this.state;
        EventOtherCareActivity activity = (EventOtherCareActivity) variables[0];
        JoinPoint point = (JoinPoint) variables[1];
        EventOtherCareActivity.resumeBody(activity, point);
        return null;
    }
}
