/*
 * Wraps onResumeBody as an AroundClosure so that SingleClickAspect's around advice can run the
 * real resume work.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeforeUseCT3$AjcClosure1 extends AroundClosure {
    public BeforeUseCT3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state =this.state;
        // guardSystemClick fills state with the activity at 0 and the join point at 1.
        BeforeUseCT3 target = (BeforeUseCT3) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        BeforeUseCT3.onResumeBody(target, joinPoint);
        return null;
    }
}
