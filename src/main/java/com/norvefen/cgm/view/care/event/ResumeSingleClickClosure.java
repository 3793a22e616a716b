/*
 * Forms the outer closure of the onResume chain: when the system click aspect proceeds, it passes
 * the stored activity and join point on to the single click wrapper.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeSingleClickClosure extends AroundClosure {
    public ResumeSingleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] variables = this.state;
        EventOtherCareActivity activity = (EventOtherCareActivity) variables[0];
        JoinPoint point = (JoinPoint) variables[1];
        EventOtherCareActivity.resumeSingleClickAround(activity, point);
        return null;
    }
}
