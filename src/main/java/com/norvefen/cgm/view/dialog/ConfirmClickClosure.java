/*
 * Carries a confirm-button click into SystemClickAspect. run discards its argument and casts the
 * constructor's state array as listener, view and JoinPoint before calling notifyAndDismiss.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure
public class ConfirmClickClosure extends AroundClosure {

    public ConfirmClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateParam) {

        Object[] state = this.state;

        ConfirmClickListener.notifyAndDismiss((ConfirmClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
