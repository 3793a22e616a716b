/*
 * Middle closure of the resume chain. SystemClickAspect's around advice runs it, and it passes the
 * activity and join point from its state array to singleClickAdvice.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickAdviceClosure extends AroundClosure {
    public SingleClickAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventFoodCareActivity.singleClickAdvice((EventFoodCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
