/*
 * Outer step of onResume: when SystemClickAspect's advice proceeds, run unpacks the activity and
 * join point and calls wrapResume, which adds SingleClickAspect's advice.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5QrScan$WrapResumeClosure extends AroundClosure {
    public CT5QrScan$WrapResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CT5QrScan.wrapResume((CT5QrScan)state[0], (JoinPoint)state[1]);
        return null;
    }
}
