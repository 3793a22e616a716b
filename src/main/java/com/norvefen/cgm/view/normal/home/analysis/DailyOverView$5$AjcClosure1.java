/*
 * Holds the breakfast listener's click state and, when SystemClickAspect's advice proceeds, runs
 * AddBreakfastListener.startEventFood with it.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// === Runtime support for AspectJ Around advice joinpoints ===
public class DailyOverView$5$AjcClosure1 extends AroundClosure {
    public DailyOverView$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores args and reads the constructor's array, whose order onClick fixes as listener,
        // view, join point.
        Object[] state = this.state;
        AddBreakfastListener.startEventFood((AddBreakfastListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
