/*
 * Wraps the resume guard for the system-click aspect; state[0] must be the activity and state[1]
 * the join point, matching the array built in onResume.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardResumeClosure extends AroundClosure {
    public GuardResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ManualInputGlucoseMeterCode.guardResume((ManualInputGlucoseMeterCode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
