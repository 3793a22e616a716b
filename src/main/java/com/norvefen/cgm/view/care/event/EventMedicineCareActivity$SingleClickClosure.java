/*
 * Closure that, when an aspect proceeds, takes the activity from state[0] and the join point from
 * state[1], calls EventMedicineCareActivity.handleSingleClick with them, and returns null.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventMedicineCareActivity$SingleClickClosure extends AroundClosure {
    public EventMedicineCareActivity$SingleClickClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        EventMedicineCareActivity.handleSingleClick((EventMedicineCareActivity) state[0],(JoinPoint) state[1]);
        return null;
    }
}
