/*
 * Carries a click's fragment, view and join point as state; when the click aspect proceeds, run
 * unpacks that state in order and calls HospitalDataFragment.onClick_aroundBody0.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HospitalDataFragment.onClick_aroundBody0((HospitalDataFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
