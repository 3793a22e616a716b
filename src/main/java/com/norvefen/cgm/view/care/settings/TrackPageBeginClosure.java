/*
 * Last link of the onResume chain. When the single click aspect proceeds, run calls
 * trackPageBegin, which runs the base onResume and records page tracking.
 */
package com.norvefen.cgm.view.care.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageBeginClosure extends AroundClosure {
    public TrackPageBeginClosure(Object[] state_) {
        super(state_);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserCareActivity.trackPageBegin((UserCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
