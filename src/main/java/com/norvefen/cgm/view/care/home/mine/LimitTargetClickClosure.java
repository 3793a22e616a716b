/*
 * Carries one limit-target row click's listener, View and JoinPoint in its state array; run passes
 * them to LimitTargetClickListener.openGlucoseCriteria and returns null.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LimitTargetClickClosure extends AroundClosure {
    public LimitTargetClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.LimitTargetClickListener.openGlucoseCriteria((MineCare.LimitTargetClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
