/*
 * Holds the activity and resume join point that onResume captured; when the single-click aspect
 * runs it, it calls handleResume with them and ignores run's own arguments.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DietAnalysis$AjcClosure1 extends AroundClosure {
    public DietAnalysis$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DietAnalysis.handleResume((DietAnalysis) state[0], (JoinPoint) state[1]);
        return null;
    }
}
