/*
 * Closure that SystemClickAspect's advice proceeds into for onClick. It reads the activity, the
 * clicked view and the join point from state slots 0, 1 and 2, the order onClick packs them in,
 * and calls handleNextClick.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5ManualInput$AjcClosure5 extends AroundClosure {
    public CT5ManualInput$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT5ManualInput activity = (CT5ManualInput)state[0];
        CT5ManualInput.handleNextClick(activity, (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
