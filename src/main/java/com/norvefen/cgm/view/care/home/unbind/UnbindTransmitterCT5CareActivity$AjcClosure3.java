/*
 * An AspectJ around closure passed to SystemClickAspect.aroundSystemClick in onResume: run takes
 * the stored activity and join point, hands them to aroundResumeSingleClick and returns null.
 */
package com.norvefen.cgm.view.care.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindTransmitterCT5CareActivity$AjcClosure3 extends AroundClosure {
    public UnbindTransmitterCT5CareActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UnbindTransmitterCT5CareActivity.aroundResumeSingleClick((UnbindTransmitterCT5CareActivity)state[0], (JoinPoint) state[1]);
        return null;
    }
}
