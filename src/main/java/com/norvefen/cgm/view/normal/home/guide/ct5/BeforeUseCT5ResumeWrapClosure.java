/*
 * Around-advice closure for onResume's middle stage: run calls BeforeUseCT5.resumeWrapped with the
 * activity and join point stored at construction.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeforeUseCT5ResumeWrapClosure extends AroundClosure {
    public BeforeUseCT5ResumeWrapClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BeforeUseCT5.resumeWrapped((BeforeUseCT5) state[0], (JoinPoint) state[1]);
        return null;
    }
}
