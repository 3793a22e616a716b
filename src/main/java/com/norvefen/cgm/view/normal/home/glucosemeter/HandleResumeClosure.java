/*
 * Innermost closure of the onResume chain: when SingleClickAspect's advice proceeds, run unpacks
 * activity and join point from state and does the real resume work in handleResume.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleResumeClosure extends AroundClosure {

    public HandleResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScanGlucoseMeterQr.handleResume((ScanGlucoseMeterQr) state[0], (JoinPoint) state[1]);
        return null;
    }
}
