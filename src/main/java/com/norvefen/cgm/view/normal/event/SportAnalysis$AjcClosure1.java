/*
 * Lets SingleClickAspect proceed into SportAnalysis.trackResume; run unpacks the activity and join
 * point from state in the order handleResumeSingleClick packs them, and returns null.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportAnalysis$AjcClosure1 extends AroundClosure {
    public SportAnalysis$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SportAnalysis.trackResume((SportAnalysis) state[0], (JoinPoint) state[1]);
        return null;
    }
}
