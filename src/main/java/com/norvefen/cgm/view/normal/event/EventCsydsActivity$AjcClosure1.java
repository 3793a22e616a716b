/*
 * Around-closure whose run calls EventCsydsActivity.trackPageBegin with its stored state, read as
 * the activity and the join point; run's own args are not used.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventCsydsActivity$AjcClosure1 extends AroundClosure {
    public EventCsydsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventCsydsActivity.trackPageBegin((EventCsydsActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
