/*
 * Around-advice closure. Its run reads the activity and join point from its stored state and calls
 * onSingleClickAspect, so the system click advice on onResume leads into the single click advice.
 */
package com.norvefen.cgm.view.normal.home.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommissionAmountList$AjcClosure3 extends AroundClosure {
    public CommissionAmountList$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommissionAmountList.onSingleClickAspect((CommissionAmountList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
