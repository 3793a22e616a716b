/*
 * Last closure of the onResume chain. When SingleClickAspect proceeds, it unpacks the activity and
 * join point and runs WearingHistory.trackPageBegin.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WearingHistoryTrackClosure extends AroundClosure {

    public WearingHistoryTrackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WearingHistory.trackPageBegin((WearingHistory) state[0], (JoinPoint) state[1]);
        return null;
    }
}
