/*
 * Closure that SystemClickAspect runs from CareChannel.onResume: it unpacks the activity and join
 * point from its state, passes them to systemClickAdvice, and returns null.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemClickClosure extends AroundClosure {
    public SystemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CareChannel.systemClickAdvice((com.norvefen.cgm.view.normal.home.service.CareChannel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
