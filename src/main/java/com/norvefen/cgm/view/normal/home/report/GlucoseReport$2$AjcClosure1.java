/*
 * Closure that SystemClickAspect runs to go ahead with a settings-button click. It reads the
 * listener, view and join point back from state, in the order the array was built, and calls
 * openSettingsFromClick.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlucoseReport$2$AjcClosure1 extends AroundClosure {
    public GlucoseReport$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        SettingsClickListener.openSettingsFromClick((SettingsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
