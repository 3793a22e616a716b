/*
 * Closure that holds the activity and join point for the single-click aspect. Running it calls
 * BgCalibrationActivity.runResumeAdvice, the actual resume work, and returns null.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeAdviceClosure extends AroundClosure {
    public ResumeAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BgCalibrationActivity.runResumeAdvice((BgCalibrationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
