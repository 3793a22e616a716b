/*
 * Around-closure whose run calls EventCsydsActivity.handleSingleClick with its stored activity and
 * join point, letting that method's Throwable propagate through run's throws clause.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventCsydsActivity$AjcClosure3 extends AroundClosure {
    public EventCsydsActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EventCsydsActivity.handleSingleClick((EventCsydsActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
