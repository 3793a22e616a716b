/*
 * Carries the activity, the clicked view and the join point so that, when the around-advice
 * proceeds, run unpacks them in that order and calls HospitalHorizontalScreenChart.finishOnClick.
 */
package com.norvefen.cgm.view.normal.home.monitor.hospital;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickFinishClosure extends AroundClosure {
    public ClickFinishClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        HospitalHorizontalScreenChart.finishOnClick((HospitalHorizontalScreenChart) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
