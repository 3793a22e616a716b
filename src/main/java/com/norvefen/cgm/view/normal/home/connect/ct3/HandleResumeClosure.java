/*
 * Innermost resume closure, run by the single-click aspect; it calls CT3QrScan.handleResume with
 * the stored activity and join point.
 */
package com.norvefen.cgm.view.normal.home.connect.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleResumeClosure extends AroundClosure {
    public HandleResumeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CT3QrScan.handleResume((CT3QrScan)state[0],(JoinPoint)state[1]);
        return null;
    }
}
