/*
 * Lets SystemClickAspect's around advice continue into EventGlpActivity.runResumeBody; state[0]
 * and state[1] are the activity and join point from the args array built in onResume, and run
 * returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventGlpActivity$AjcClosure3 extends AroundClosure {
    public EventGlpActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EventGlpActivity.runResumeBody((EventGlpActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
