/*
 * Outer onResume closure: when the system-click advice proceeds, run passes the stored activity
 * and join point to onResumeSingleClick, which wraps the resume body in a second advice.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeSingleClickClosure extends AroundClosure {
    public ResumeSingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HospitalHorizontalScreenChart.onResumeSingleClick((HospitalHorizontalScreenChart) state[0], (JoinPoint) state[1]);
        return null;
    }
}
