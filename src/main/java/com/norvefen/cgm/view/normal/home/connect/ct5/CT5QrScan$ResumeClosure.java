/*
 * Innermost step of onResume: when SingleClickAspect's advice proceeds, run unpacks the activity
 * and join point and calls CT5QrScan.handleResume.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5QrScan$ResumeClosure extends AroundClosure {
    public CT5QrScan$ResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT5QrScan.handleResume((CT5QrScan)state[0], (JoinPoint)state[1]);
        return null;
    }
}
