/*
 * Closure that SystemClickAspect's around advice runs for a cancel click; run reads listener, view
 * and join point from fixed state slots and finishes the scan activity.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CancelClickClosure extends AroundClosure {

    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.finishOnClick((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
