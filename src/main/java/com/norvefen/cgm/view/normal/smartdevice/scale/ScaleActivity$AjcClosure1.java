/*
 * Around-closure for the resume path: when the AspectJ advice proceeds, run unpacks the activity
 * and join point from its captured state and calls ScaleActivity.runResume.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScaleActivity$AjcClosure1 extends AroundClosure {
    public ScaleActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScaleActivity.runResume((ScaleActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
