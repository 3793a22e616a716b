/*
 * Carries a FaceVerification click into SystemClickAspect's around advice. run unpacks the
 * activity, clicked view and join point stored in state, in that order, and passes them to
 * onClickAdvice.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FaceVerification$AjcClosure1 extends AroundClosure {
    public FaceVerification$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FaceVerification.onClickAdvice((FaceVerification) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
