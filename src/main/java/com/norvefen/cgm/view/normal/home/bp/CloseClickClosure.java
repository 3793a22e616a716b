/*
 * A closure whose run unpacks its state array (listener, clicked view and join point, in that
 * order) and passes them to CloseClickListener.handleClick when the around advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {

    public CloseClickClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloseClickListener.handleClick((CloseClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
