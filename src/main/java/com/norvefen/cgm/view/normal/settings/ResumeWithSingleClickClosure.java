/*
 * AspectJ closure that holds the activity and its join point and, when the outer around advice
 * runs it, calls GlucoseCriteriaActivity.resumeWithSingleClick with them.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeWithSingleClickClosure extends AroundClosure {
    public ResumeWithSingleClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GlucoseCriteriaActivity.resumeWithSingleClick((GlucoseCriteriaActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
