/*
 * AspectJ around closure that holds the activity and its resume join point; when run, it passes
 * both to EventList.guardResume, ignores the run arguments and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventList$GuardResumeClosure extends AroundClosure {
    public EventList$GuardResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // 0 activity, 1 join point, as packed by onResume.
        Object[] state = this.state;
        EventList.guardResume((EventList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
