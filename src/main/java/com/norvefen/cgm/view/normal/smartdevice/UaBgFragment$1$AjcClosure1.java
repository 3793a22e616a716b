/*
 * Around-advice closure whose run unpacks the listener, view and join point kept in its state and
 * opens the measure-point dialog through openMeasurePointDialog, returning null.
 */
package com.norvefen.cgm.view.normal.smartdevice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UaBgFragment$1$AjcClosure1 extends AroundClosure {
    public UaBgFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MeasurePointClickListener.openMeasurePointDialog((MeasurePointClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
