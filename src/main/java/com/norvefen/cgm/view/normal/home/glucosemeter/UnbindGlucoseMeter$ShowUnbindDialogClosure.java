/*
 * Closure around the unbind click: when SystemClickAspect proceeds, run ignores its own arguments
 * and calls showUnbindDialog with the activity, clicked view and join point captured at
 * construction.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindGlucoseMeter$ShowUnbindDialogClosure extends AroundClosure {

    public UnbindGlucoseMeter$ShowUnbindDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UnbindGlucoseMeter.showUnbindDialog((UnbindGlucoseMeter) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
