/*
 * Around-advice closure. Its run reads the activity and join point from its stored state, ignoring
 * its args parameter, and calls onResumeAspect, which runs the activity's superclass onResume.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommissionAmountList$AjcClosure1 extends AroundClosure {
    public CommissionAmountList$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommissionAmountList.onResumeAspect((CommissionAmountList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
