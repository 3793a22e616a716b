/*
 * Closure the system click advice can run to reach onSingleClickAdvice, so that advice wraps the
 * single click one; run reads the listener, view and join point from state.
 */
package com.norvefen.cgm.view.care.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnsureClickAjcClosure3 extends AroundClosure {
    public EnsureClickAjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EnsureClickListener.onSingleClickAdvice((EnsureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
