/*
 * Links the two aspect layers of onResume: when SystemClickAspect proceeds, run passes the
 * activity and join point to onResumeAspect, which then applies SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalScreenChartCT2$ResumeAspectClosure extends AroundClosure {
    public HorizontalScreenChartCT2$ResumeAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsActual) throws Throwable {
        HorizontalScreenChartCT2.onResumeAspect((HorizontalScreenChartCT2) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
