/*
 * Closure given to the system-click aspect around CT3QrScan.onResume; its run takes the stored
 * activity and join point and calls CT3QrScan.aroundResume.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundResumeClosure extends AroundClosure {
    public AroundResumeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CT3QrScan.aroundResume((CT3QrScan)state[0],(JoinPoint)state[1]);
        return null;
    }
}
