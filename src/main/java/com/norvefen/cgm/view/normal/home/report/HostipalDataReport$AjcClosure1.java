/*
 * Lets the single-click aspect run the resume body: run casts its stored report and join point
 * back and calls trackResume, returning null.
 */
package com.norvefen.cgm.view.normal.home.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostipalDataReport$AjcClosure1 extends AroundClosure {
    public HostipalDataReport$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HostipalDataReport.trackResume((HostipalDataReport) state[0], (JoinPoint) state[1]);
        return null;
    }
}
