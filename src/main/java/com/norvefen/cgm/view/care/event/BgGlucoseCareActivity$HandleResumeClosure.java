/*
 * Inner onResume closure given to SingleClickAspect; run casts state slots 0 and 1 back to the
 * activity and join point and calls handleResume.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseCareActivity$HandleResumeClosure extends AroundClosure {
    public BgGlucoseCareActivity$HandleResumeClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        BgGlucoseCareActivity.handleResume((BgGlucoseCareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
