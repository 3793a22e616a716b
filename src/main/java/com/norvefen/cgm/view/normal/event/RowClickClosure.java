/*
 * Unpacks the state array as activity, view and join point and runs FoodDetailActivity's static
 * click body.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RowClickClosure extends AroundClosure {
    public RowClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FoodDetailActivity._onClick_aroundBody0(
                (FoodDetailActivity) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        // The wrapped onClick returns void, so there is no result to pass back.
        return null;
    }
}
