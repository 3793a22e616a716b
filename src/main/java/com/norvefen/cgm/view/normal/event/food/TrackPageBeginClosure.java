/*
 * Innermost resume closure. run unpacks activity and join point from its stored state and calls
 * trackPageBegin, which runs super.onResume and starts page tracking.
 */
package com.norvefen.cgm.view.normal.event.food;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageBeginClosure extends AroundClosure {
    public TrackPageBeginClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        EventFoodActivity.trackPageBegin((EventFoodActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
