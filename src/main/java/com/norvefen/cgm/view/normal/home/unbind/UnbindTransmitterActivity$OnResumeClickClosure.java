/*
 * Closure handed to SystemClickAspect.aroundSystemClick from onResume; running it passes the
 * activity and join point held in its state array on to onResumeClickAdvice, the next layer.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindTransmitterActivity$OnResumeClickClosure extends AroundClosure {
    public UnbindTransmitterActivity$OnResumeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UnbindTransmitterActivity.onResumeClickAdvice((UnbindTransmitterActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
