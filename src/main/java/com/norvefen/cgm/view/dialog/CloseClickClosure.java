/*
 * Wraps a close-icon click for SystemClickAspect. run ignores its argument and uses the
 * constructor's state array, which must hold the listener, the view and the JoinPoint in that
 * order.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure
public class CloseClickClosure extends AroundClosure {

    public CloseClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] stateParam) {

        Object[] state = this.state;

        CloseClickListener.dismissDialog((CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
