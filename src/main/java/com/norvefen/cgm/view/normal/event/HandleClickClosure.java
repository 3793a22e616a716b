/*
 * When the click aspect proceeds, run unpacks the stored activity, view and join point and calls
 * FoodAnalysis.handleClick, returning null.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleClickClosure extends AroundClosure {
    public HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FoodAnalysis.handleClick((FoodAnalysis) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
