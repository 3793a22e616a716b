/*
 * Carries the activity and the join point in state slots 0 and 1; running it calls
 * CouponList.restoreTabOnResume, which resumes the activity and then restores the tab or
 * refetches.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Lets the single-click aspect proceed into CouponList.onResume
public class CouponListRestoreTabClosure extends AroundClosure {

    public CouponListRestoreTabClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CouponList.restoreTabOnResume((CouponList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
