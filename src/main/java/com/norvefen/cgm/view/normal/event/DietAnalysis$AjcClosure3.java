/*
 * Holds the activity and resume join point; when the system-click aspect runs it, it calls
 * guardResume, which adds the single-click layer before handleResume is reached.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DietAnalysis$AjcClosure3 extends AroundClosure {
    public DietAnalysis$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        DietAnalysis.guardResume((DietAnalysis) state[0], (JoinPoint) state[1]);
        return null;
    }
}
