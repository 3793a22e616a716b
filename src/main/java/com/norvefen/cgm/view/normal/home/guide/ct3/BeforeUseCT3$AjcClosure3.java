/*
 * Wraps guardSystemClick as an AroundClosure so that SystemClickAspect's around advice, entered
 * from onResume, can reach the inner SingleClickAspect layer.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeforeUseCT3$AjcClosure3 extends AroundClosure {
    public BeforeUseCT3$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state =this.state;
        // onResume packs this state as the activity at 0 and the join point at 1.
        BeforeUseCT3 target = (BeforeUseCT3) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        BeforeUseCT3.guardSystemClick(target, joinPoint);
        return null;
    }
}
