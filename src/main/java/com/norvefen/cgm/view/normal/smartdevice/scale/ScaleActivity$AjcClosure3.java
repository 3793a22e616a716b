/*
 * Outer resume closure: when the advice proceeds, run takes the activity and join point from its
 * captured state and calls guardResumeClick, which adds a second advice layer.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScaleActivity$AjcClosure3 extends AroundClosure {
    public ScaleActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ScaleActivity.guardResumeClick((ScaleActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
