/*
 * AspectJ closure that holds the activity and its join point, and when the single-click advice
 * runs it, calls trackPageBegin, the step that performs the base onResume.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageBeginClosure extends AroundClosure {
    public TrackPageBeginClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GlucoseCriteriaActivity.trackPageBegin((GlucoseCriteriaActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
