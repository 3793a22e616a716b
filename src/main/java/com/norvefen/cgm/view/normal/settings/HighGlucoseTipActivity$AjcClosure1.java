/*
 * AspectJ around-closure that, when the advice proceeds, takes the activity and join point from
 * its state array, calls HighGlucoseTipActivity.resumeAndRefresh and returns null.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HighGlucoseTipActivity$AjcClosure1 extends AroundClosure {
    public HighGlucoseTipActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HighGlucoseTipActivity.resumeAndRefresh((HighGlucoseTipActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
