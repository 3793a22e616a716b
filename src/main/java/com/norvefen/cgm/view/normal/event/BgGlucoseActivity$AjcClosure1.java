/*
 * AspectJ around-closure that, when the single-click aspect proceeds, runs aroundResume with the
 * captured activity and join point.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseActivity$AjcClosure1 extends AroundClosure {
    public BgGlucoseActivity$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Innermost step of onResume's nested aspect chain.
        BgGlucoseActivity.aroundResume((BgGlucoseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
