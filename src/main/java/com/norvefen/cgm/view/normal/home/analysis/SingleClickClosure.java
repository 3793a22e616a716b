/*
 * Around closure that SwitchClickListener.onClick hands to SystemClickAspect. run casts state to
 * listener, view and join point, in that order, and calls handleSingleClick, passing on anything
 * it throws.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickClosure extends AroundClosure {
    public SingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SwitchClickListener.handleSingleClick((SwitchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
