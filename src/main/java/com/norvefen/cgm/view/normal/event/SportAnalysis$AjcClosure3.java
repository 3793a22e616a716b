/*
 * Lets SystemClickAspect proceed into SportAnalysis.handleResumeSingleClick from onResume; run
 * casts state[0] to the activity and state[1] to the join point, matching onResume's args array.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportAnalysis$AjcClosure3 extends AroundClosure {
    public SportAnalysis$AjcClosure3(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        SportAnalysis.handleResumeSingleClick((SportAnalysis) state[0], (JoinPoint) state[1]);
        return null;
    }
}
