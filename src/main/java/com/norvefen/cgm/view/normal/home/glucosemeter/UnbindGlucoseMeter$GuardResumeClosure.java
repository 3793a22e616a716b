/*
 * Closure that continues the UnbindGlucoseMeter resume chain: when SystemClickAspect proceeds, run
 * ignores its own arguments and passes the captured activity and join point to guardResumeClick.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindGlucoseMeter$GuardResumeClosure extends AroundClosure {

    public UnbindGlucoseMeter$GuardResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UnbindGlucoseMeter.guardResumeClick((UnbindGlucoseMeter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
