/*
 * Outer onResume closure given to SystemClickAspect; run calls onResumeWithClickAspect, which
 * wraps handleResume in a second, SingleClickAspect closure, so both advices surround the resume
 * body.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseCareActivity$OnResumeAspectClosure extends AroundClosure {
    public BgGlucoseCareActivity$OnResumeAspectClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BgGlucoseCareActivity.onResumeWithClickAspect((BgGlucoseCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
