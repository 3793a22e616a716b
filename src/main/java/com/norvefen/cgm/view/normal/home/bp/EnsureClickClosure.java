/*
 * A closure whose run unpacks its state array (listener, clicked view and join point, in that
 * order) and passes them to EnsureClickListener.handleClick when the around advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EnsureClickClosure extends AroundClosure {

    public EnsureClickClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EnsureClickListener.handleClick((EnsureClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
