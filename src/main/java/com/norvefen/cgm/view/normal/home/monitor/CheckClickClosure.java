/*
 * Around-advice closure for the sync-panel click: run ignores its argument and passes the
 * listener, view and join point stored in state at indices 0 to 2 to startCheck.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckClickClosure extends AroundClosure {
    public CheckClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActivationFragment.CheckClickListener.startCheck((ActivationFragment.CheckClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
