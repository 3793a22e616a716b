/*
 * Holds the listener, view and join point for SystemClickAspect. Running the closure calls
 * handleSingleClick, which passes the click to the single-click aspect.
 */
package com.norvefen.cgm.view.normal.adapter.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QueryFoodItemClickListenerAjcClosure3 extends AroundClosure {
    public QueryFoodItemClickListenerAjcClosure3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        // The closure uses its construction-time state, and the run argument goes unused.
        Object[] state = this.state;
        QueryFoodItemClickListener.handleSingleClick((QueryFoodItemClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
