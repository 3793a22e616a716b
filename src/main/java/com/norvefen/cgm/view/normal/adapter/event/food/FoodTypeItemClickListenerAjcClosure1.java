/*
 * Holds the listener, view and join point as state for SingleClickAspect. Running the closure
 * calls performClick with them.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FoodTypeItemClickListenerAjcClosure1 extends AroundClosure {
    public FoodTypeItemClickListenerAjcClosure1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        // The closure reads the array given at construction, and the run argument is ignored.
        Object[] state = this.state;
        FoodTypeItemClickListener.performClick((FoodTypeItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
