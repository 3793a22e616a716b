/*
 * An AspectJ around closure used by aroundResumeSingleClick: run takes the activity and join point
 * stored in its state array, passes them to onResumeTrackingAdvice and returns null.
 */
package com.norvefen.cgm.view.care.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindTransmitterCT5CareActivity$AjcClosure1 extends AroundClosure {
    public UnbindTransmitterCT5CareActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnbindTransmitterCT5CareActivity.onResumeTrackingAdvice((UnbindTransmitterCT5CareActivity)state[0], (JoinPoint) state[1]);
        return null;
    }
}
