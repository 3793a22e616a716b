/*
 * Closure that SingleClickAspect runs to go ahead with onResume. It casts state back to the
 * activity and join point, in the order the array was built, and calls tracePageBegin.
 */
package com.norvefen.cgm.view.normal.home.report;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlucoseReport$AjcClosure1 extends AroundClosure {
    public GlucoseReport$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        GlucoseReport.tracePageBegin((GlucoseReport) state[0], (JoinPoint) state[1]);
        return null;
    }
}
