/*
 * Closure that runs the body of EventOtherActivity.onResume for the system click aspect: when its
 * join point proceeds, run ignores its arguments and calls aroundResume with the activity at index
 * 0 and the join point at index 1.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundResumeClosure extends AroundClosure {
    public AroundResumeClosure(Object[] args) {
        super(args);
    }


    @Override
    public Object run(Object[] args) throws Throwable {
        // Index 0 holds the activity and index 1 its join point, in the order onResume built the
        // array.
        Object[] state = this.state;
        EventOtherActivity.aroundResume((EventOtherActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
