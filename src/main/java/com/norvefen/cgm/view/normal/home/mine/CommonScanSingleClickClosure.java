/*
 * Around-closure handed to the system-click aspect from onResume. Its run forwards the stored
 * screen and join point to onResumeSingleClickAdvice, the next wrapping layer before tracking.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonScanSingleClickClosure extends AroundClosure {
    public CommonScanSingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonScan.onResumeSingleClickAdvice((CommonScan) state[0], (JoinPoint) state[1]);
        return null;
    }
}
