/*
 * Carries the activity and join point, at indices 0 and 1, into single-click advice; run ignores
 * its argument and calls GlucoseCriteriaCareActivity.trackResume.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackResumeClosure extends AroundClosure {
    public TrackResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GlucoseCriteriaCareActivity.trackResume((GlucoseCriteriaCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
