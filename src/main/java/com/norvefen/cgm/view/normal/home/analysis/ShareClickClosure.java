/*
 * Carries the fragment, the clicked view and the join point into SystemClickAspect's around
 * advice. run ignores its args and calls handleShareClick with state[0], state[1] and state[2], so
 * state must hold them in that order.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareClickClosure extends AroundClosure {
    public ShareClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HospitalBloodDataFragment.handleShareClick((HospitalBloodDataFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
