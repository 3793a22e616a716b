/*
 * Innermost closure of onResume: when SingleClickAspect proceeds, run calls onResumeBody with the
 * activity and join point that onResumeAspect stored in state.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalScreenChartCT2$ResumeBodyClosure extends AroundClosure {
    public HorizontalScreenChartCT2$ResumeBodyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsActual) {
        HorizontalScreenChartCT2.onResumeBody((HorizontalScreenChartCT2) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
