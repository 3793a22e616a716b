/*
 * Runs the error tip's close action once the click aspect proceeds, using the listener, view and
 * join point that ErrorCloseClickListener.onClick stored as closure state.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class ErrorCloseClickClosure extends org.aspectj.runtime.internal.AroundClosure{
    public ErrorCloseClickClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts read the state in the order onClick builds it: listener, view, join point.
        ErrorCloseClickListener.finishActivity((ErrorCloseClickListener) state[0],((View)state[1]),((JoinPoint)state[2]));
        return null;
    }
}
