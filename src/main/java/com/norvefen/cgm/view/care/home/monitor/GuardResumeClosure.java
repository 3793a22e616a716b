/*
 * AspectJ around-closure for onResume. When SystemClickAspect proceeds, run unpacks the stored
 * activity and join point and passes them to singleClickResume, which adds a second aspect layer.
 */
package com.norvefen.cgm.view.care.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardResumeClosure extends AroundClosure {
    public GuardResumeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HorizontalScreenChartCT3Care.singleClickResume((HorizontalScreenChartCT3Care) state[0], (JoinPoint) state[1]);
        return null;
    }
}
