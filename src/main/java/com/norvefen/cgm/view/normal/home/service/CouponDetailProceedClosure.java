/*
 * Carries the activity and the join point in state slots 0 and 1; running it passes them to
 * CouponDetail.proceedOnResume and returns null.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Lets the single-click aspect proceed into CouponDetail.onResume
public class CouponDetailProceedClosure extends AroundClosure {

    public CouponDetailProceedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CouponDetail.proceedOnResume((CouponDetail) state[0], (JoinPoint) state[1]);
        return null;
    }
}
