/*
 * Carries the activity and the join point in state slots 0 and 1; running it calls
 * CouponDetail.onResumeSingleClick, where SingleClickAspect decides whether super.onResume runs.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Lets the system-click aspect proceed into the single-click aspect for CouponDetail.onResume
public class CouponDetailSingleClickClosure extends AroundClosure {

    public CouponDetailSingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CouponDetail.onResumeSingleClick((CouponDetail) state[0], (JoinPoint) state[1]);
        return null;
    }
}
