/*
 * Carries a PersionalAuth click into SystemClickAspect's around advice. run unpacks the activity,
 * clicked view and join point from state and passes them to onClickAdvice.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersionalAuth$AjcClosure1 extends AroundClosure {
    public PersionalAuth$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersionalAuth.onClickAdvice((PersionalAuth) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
