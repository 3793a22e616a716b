/*
 * Around-advice closure for CT2ManualInput.onClick. Its state holds the activity, the clicked view
 * and the join point in that order, and run forwards them to handleNextClick when the system-click
 * aspect proceeds.
 */
package com.norvefen.cgm.view.normal.home.connect.ct2;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT2ManualInput$HandleNextClickClosure extends AroundClosure {
    public CT2ManualInput$HandleNextClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT2ManualInput.handleNextClick((CT2ManualInput) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
