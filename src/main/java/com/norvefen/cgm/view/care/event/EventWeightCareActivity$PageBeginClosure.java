/*
 * Wraps the page-begin body as an AspectJ around-closure: run casts the saved state back to the
 * activity and its join point, calls trackPageBegin and returns null because onResume is void.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventWeightCareActivity$PageBeginClosure extends AroundClosure {
    public EventWeightCareActivity$PageBeginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventWeightCareActivity.trackPageBegin((EventWeightCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
