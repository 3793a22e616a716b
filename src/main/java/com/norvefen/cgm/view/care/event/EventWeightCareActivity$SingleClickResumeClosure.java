/*
 * Wraps singleClickResume as an AspectJ around-closure so the outer SystemClickAspect advice can
 * proceed into the inner single-click advice, passing along the activity and join point saved at
 * construction.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventWeightCareActivity$SingleClickResumeClosure extends AroundClosure {
    public EventWeightCareActivity$SingleClickResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventWeightCareActivity.singleClickResume((EventWeightCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
