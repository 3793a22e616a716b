package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Lets the system-click aspect proceed into the single-click aspect for CouponList.onResume
public class CouponListSingleClickClosure extends AroundClosure {

    public CouponListSingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // state is the {activity, joinPoint} array built in CouponList.onResume. Both casts depend
        // on it.
        Object[] state = this.state;
        CouponList.onResumeSingleClick((CouponList) state[0], (JoinPoint) state[1]);
        return null;
    }
}
