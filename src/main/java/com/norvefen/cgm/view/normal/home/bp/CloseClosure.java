/*
 * Closure that CloseListener.onClick hands to the system-click aspect; run ignores its argument
 * array, reads listener, view and join point from state in that order, and runs the close body.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClosure extends AroundClosure {
    public CloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseListener.onCloseClick_aroundBody0((CloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
