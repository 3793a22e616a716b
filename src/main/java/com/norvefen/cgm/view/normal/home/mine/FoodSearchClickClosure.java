/*
 * Keeps the FoodSearchClickListener, view and JoinPoint in that order; run, invoked when
 * SystemClickAspect proceeds, casts them back and calls FoodSearchClickListener.handleClick.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FoodSearchClickClosure extends AroundClosure {
    public FoodSearchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FoodSearchClickListener.handleClick((FoodSearchClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
