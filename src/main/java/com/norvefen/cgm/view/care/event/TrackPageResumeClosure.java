/*
 * Around closure that keeps the activity and join point in its state array. When
 * SingleClickAspect's advice runs it, it calls trackPageResume with them, ignoring run's own args.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageResumeClosure extends AroundClosure {
    public TrackPageResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventListCareActivity.trackPageResume((EventListCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
