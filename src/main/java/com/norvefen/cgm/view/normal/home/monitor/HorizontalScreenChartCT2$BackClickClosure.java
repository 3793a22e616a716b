/*
 * Packages the landscape chart screen's click body as an AspectJ around-closure, so
 * SystemClickAspect can run it by calling run when its advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HorizontalScreenChartCT2$BackClickClosure extends AroundClosure {
    public HorizontalScreenChartCT2$BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] argsActual) {
        // state holds the activity, clicked view and join point in the order onClick packed them.
        HorizontalScreenChartCT2.onBackClickBody((HorizontalScreenChartCT2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
