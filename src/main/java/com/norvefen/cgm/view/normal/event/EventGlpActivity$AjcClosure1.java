/*
 * Holds the activity and join point in state so an AspectJ around advice can invoke
 * EventGlpActivity.trackPageBegin when it proceeds; run ignores its argument and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventGlpActivity$AjcClosure1 extends AroundClosure {
    public EventGlpActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventGlpActivity.trackPageBegin((EventGlpActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
