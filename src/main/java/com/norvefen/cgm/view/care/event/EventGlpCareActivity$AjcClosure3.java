/*
 * AspectJ around-closure whose run ignores its argument and calls
 * EventGlpCareActivity.handleSystemClick with the activity and join point captured at
 * construction, returning null.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventGlpCareActivity$AjcClosure3 extends AroundClosure {
    public EventGlpCareActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventGlpCareActivity.handleSystemClick((EventGlpCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
