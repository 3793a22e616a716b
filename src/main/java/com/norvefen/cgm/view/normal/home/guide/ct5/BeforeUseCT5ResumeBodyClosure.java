/*
 * Around-advice closure for onResume's last stage: run ignores its arguments and calls
 * BeforeUseCT5.resumeBody with the activity and join point stored at construction.
 */
package com.norvefen.cgm.view.normal.home.guide.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeforeUseCT5ResumeBodyClosure extends AroundClosure {
    public BeforeUseCT5ResumeBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BeforeUseCT5 target = (BeforeUseCT5) state[0];
        BeforeUseCT5.resumeBody(target, (JoinPoint) state[1]);
        return null;
    }
}
