/*
 * AroundClosure that ScanBpQr.onResume hands to the system-click aspect; when run, it ignores its
 * argument array, takes the activity and join point from its state and continues into
 * aroundResume.
 */
package com.norvefen.cgm.view.normal.home.bp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundResumeClosure extends AroundClosure {
    public AroundResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ScanBpQr.aroundResume((ScanBpQr) state[0], (JoinPoint) state[1]);
        return null;
    }
}
