/*
 * Wraps the click handling of HorizontalScreenChartCT3Care as an AspectJ around-closure. When the
 * click aspect proceeds, run unpacks the stored activity, view and join point and calls
 * finishOnClick.
 */
package com.norvefen.cgm.view.care.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishOnClickClosure extends AroundClosure {
    public FinishOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HorizontalScreenChartCT3Care.finishOnClick((HorizontalScreenChartCT3Care) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
