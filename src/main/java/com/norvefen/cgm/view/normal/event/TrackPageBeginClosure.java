/*
 * Innermost AroundClosure, reached from the single-click advice; run hands the stored activity and
 * join point to EventSportActivity.trackPageBegin and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageBeginClosure extends AroundClosure {
    public TrackPageBeginClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventSportActivity.trackPageBegin((EventSportActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
