/*
 * Carries GlucoseCriteriaCareActivity's activity and join point, at indices 0 and 1, into
 * system-click advice; run ignores its argument and calls guardedTrackResume.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardedTrackResumeClosure extends AroundClosure {
    public GuardedTrackResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GlucoseCriteriaCareActivity.guardedTrackResume((GlucoseCriteriaCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
