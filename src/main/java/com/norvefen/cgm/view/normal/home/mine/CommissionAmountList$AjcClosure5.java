/*
 * Around-advice closure for onClick. Its run reads the activity, the clicked View and the join
 * point from its stored state, in that order, and passes them to onViewClickAspect.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommissionAmountList$AjcClosure5 extends AroundClosure {
    public CommissionAmountList$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommissionAmountList.onViewClickAspect((CommissionAmountList) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
