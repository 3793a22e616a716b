/*
 * AspectJ around-closure that the system-click aspect runs. It takes the fragment, the clicked
 * view and the join point out of its state array and calls handleViewClick.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentFoodCustomize$AjcClosure1 extends AroundClosure {
    public FragmentFoodCustomize$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FragmentFoodCustomize.handleViewClick((FragmentFoodCustomize) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
