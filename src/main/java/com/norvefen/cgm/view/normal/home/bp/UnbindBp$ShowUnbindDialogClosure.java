/*
 * Around-advice closure for UnbindBp.onClick. Its state array holds the activity, the clicked view
 * and the join point in that order, and run forwards them to showUnbindDialog once the
 * system-click aspect proceeds.
 */
package com.norvefen.cgm.view.normal.home.bp;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindBp$ShowUnbindDialogClosure extends AroundClosure {
    public UnbindBp$ShowUnbindDialogClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        UnbindBp.showUnbindDialog((UnbindBp) state2[0], (View) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
