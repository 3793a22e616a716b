/*
 * AspectJ around-closure that unpacks the listener, the clicked view and the join point from its
 * state array, in that order. When the click aspect proceeds, it runs
 * PositiveClickListener.handleClick and returns null.
 */
package com.norvefen.cgm.view.base;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositiveClickClosure extends AroundClosure {
    public PositiveClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        Object _this = state[0];
        View v = (View) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        PositiveClickListener.handleClick((PositiveClickListener)_this, v, thisJoinPoint);
        return null;
    }
}
