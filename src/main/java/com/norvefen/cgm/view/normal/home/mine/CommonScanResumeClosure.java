/*
 * Around-closure built in onResumeSingleClickAdvice. Its run passes the stored screen and join
 * point from slots 0 and 1 to onResumeTrackingAdvice, the innermost resume layer.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonScanResumeClosure extends AroundClosure {
    public CommonScanResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonScan.onResumeTrackingAdvice((CommonScan) state[0], (JoinPoint) state[1]);
        return null;
    }
}
