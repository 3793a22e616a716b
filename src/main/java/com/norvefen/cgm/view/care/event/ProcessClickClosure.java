/*
 * Around-closure for SystemClickAspect. Its run method ignores its arguments, unpacks the activity
 * and join point from the state array, and passes them to processSystemClick.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProcessClickClosure extends AroundClosure {
    public ProcessClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        EventCsydsCareActivity target = (EventCsydsCareActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        EventCsydsCareActivity.processSystemClick(target, joinPoint);
        return null;
    }
}
