/*
 * AspectJ around-closure for onResume's outer layer: proceeding from the system-click aspect runs
 * aroundResumeSingleClick, which wraps the resume body in a second closure.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseActivity$AjcClosure3 extends AroundClosure {
    public BgGlucoseActivity$AjcClosure3(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BgGlucoseActivity.aroundResumeSingleClick((BgGlucoseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
