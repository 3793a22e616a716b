/*
 * Middle closure of the click chain: run unpacks listener, view and join point from state and
 * passes them to SelectClickListener.singleClickAround, returning null.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickAroundClosure extends AroundClosure {

    public SingleClickAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SelectClickListener.singleClickAround((SelectClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
