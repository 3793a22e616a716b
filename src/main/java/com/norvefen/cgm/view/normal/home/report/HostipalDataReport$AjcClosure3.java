/*
 * Lets the system-click aspect run the single-click guard during resume: run passes the stored
 * report and join point to guardSingleClick and lets its throwables through.
 */
package com.norvefen.cgm.view.normal.home.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostipalDataReport$AjcClosure3 extends AroundClosure {
    public HostipalDataReport$AjcClosure3(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HostipalDataReport.guardSingleClick((HostipalDataReport) state[0], (JoinPoint) state[1]);
        return null;
    }
}
