/*
 * Innermost closure of the click chain: run unpacks listener, view and join point from state and
 * calls SelectClickListener.handleClick, returning null.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleClickClosure extends AroundClosure {
    public HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelectClickListener.handleClick((SelectClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
