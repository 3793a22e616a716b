/*
 * AspectJ around-closure that is handed to the system-click aspect. When run, it takes the
 * fragment, the view and the join point out of its state array and forwards them to
 * handleSingleClick, the single-click stage.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentFoodCommonlyUsed$AjcClosure3 extends AroundClosure {
    public FragmentFoodCommonlyUsed$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        FragmentFoodCommonlyUsed.handleSingleClick((FragmentFoodCommonlyUsed) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
