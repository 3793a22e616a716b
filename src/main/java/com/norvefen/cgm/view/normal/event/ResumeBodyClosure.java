/*
 * Innermost closure of the resume chain, handed to the single click aspect: run ignores its
 * arguments and calls onResumeBody with the activity and join point held at indices 0 and 1.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeBodyClosure extends AroundClosure {
    public ResumeBodyClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventOtherActivity.onResumeBody((EventOtherActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
