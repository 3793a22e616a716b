/*
 * Around-advice closure whose run unpacks the listener, view and join point from its state and
 * calls guardSingleClick, which may throw any Throwable.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UaBgFragment$1$AjcClosure3 extends AroundClosure {
    public UaBgFragment$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        MeasurePointClickListener.guardSingleClick((MeasurePointClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
