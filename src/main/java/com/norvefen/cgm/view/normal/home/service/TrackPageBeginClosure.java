/*
 * Closure that SingleClickAspect runs: it unpacks the activity and join point from its state and
 * passes them to trackPageBeginAdvice, which resumes the activity and begins tracking.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageBeginClosure extends AroundClosure {
    public TrackPageBeginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CareChannel.trackPageBeginAdvice((com.norvefen.cgm.view.normal.home.service.CareChannel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
