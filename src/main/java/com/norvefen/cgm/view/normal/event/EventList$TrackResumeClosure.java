/*
 * AspectJ around closure for the inner resume layer: run hands the stored activity and join point
 * to EventList.trackPageResume, ignores its arguments and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventList$TrackResumeClosure extends AroundClosure {
    public EventList$TrackResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventList.trackPageResume((EventList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
