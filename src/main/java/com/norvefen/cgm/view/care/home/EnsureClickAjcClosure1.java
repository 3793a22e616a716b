/*
 * Closure the single click advice can run to reach toggleCareMode; run ignores its argument and
 * uses the listener, view and join point captured at construction.
 */
package com.norvefen.cgm.view.care.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnsureClickAjcClosure1 extends AroundClosure {
    public EnsureClickAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnsureClickListener.toggleCareMode((EnsureClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
