/*
 * AspectJ around-closure whose run takes the activity, clicked view and join point from its state
 * array and passes them to HorizontalScreenChartCT3.finishFromClick, which finishes the activity.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickClosure extends AroundClosure {
    public FinishClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HorizontalScreenChartCT3.finishFromClick((HorizontalScreenChartCT3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
