/*
 * Carries the activity, clicked view and join point into the click aspect; when the aspect
 * proceeds, run unpacks them in that order and calls AddFood.handleClick.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state_ = state;
        AddFood.handleClick((AddFood) state_[0], (View) state_[1], (JoinPoint) state_[2]);
        return null;
    }

}
