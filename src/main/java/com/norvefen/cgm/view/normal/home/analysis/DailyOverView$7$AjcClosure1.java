/*
 * Carries the dinner listener, view and join point into SystemClickAspect's advice; run casts them
 * back from the stored state, calls AddDinnerListener.startEventFood and returns null.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyOverView$7$AjcClosure1 extends AroundClosure {
    public DailyOverView$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddDinnerListener.startEventFood((AddDinnerListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
