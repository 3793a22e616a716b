/*
 * Closure that SystemClickAspect runs to go ahead with onResume. It casts state back to the
 * activity and join point and calls handleSystemClick, which applies the single-click advice next.
 */
package com.norvefen.cgm.view.normal.home.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlucoseReport$AjcClosure3 extends AroundClosure {
    public GlucoseReport$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;

        GlucoseReport.handleSystemClick((GlucoseReport) state[0], (JoinPoint) state[1]);
        return null;
    }
}
