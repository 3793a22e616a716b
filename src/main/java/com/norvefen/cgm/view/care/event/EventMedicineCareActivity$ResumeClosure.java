/*
 * Closure that, when an aspect proceeds, takes the activity from state[0] and the join point from
 * state[1], calls EventMedicineCareActivity.resumeAndTrackPage with them, and returns null.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventMedicineCareActivity$ResumeClosure extends AroundClosure {
    public EventMedicineCareActivity$ResumeClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        EventMedicineCareActivity.resumeAndTrackPage((EventMedicineCareActivity) state[0],(JoinPoint) state[1]);
        return null;
    }
}
