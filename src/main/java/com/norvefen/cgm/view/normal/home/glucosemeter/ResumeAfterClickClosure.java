/*
 * Outer closure of the onResume chain: SystemClickAspect's advice runs it, and run passes activity
 * and join point to resumeAfterClickCheck, which wraps the resume again in SingleClickAspect; that
 * call can throw Throwable, hence the throws clause.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeAfterClickClosure extends AroundClosure {

    public ResumeAfterClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ScanGlucoseMeterQr.resumeAfterClickCheck((ScanGlucoseMeterQr) state[0], (JoinPoint) state[1]);
        return null;
    }
}
