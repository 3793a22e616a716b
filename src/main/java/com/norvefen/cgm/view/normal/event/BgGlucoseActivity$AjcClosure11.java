/*
 * AspectJ around-closure for the activity's own onClick: when the system-click aspect proceeds,
 * run calls handleBindClick with the captured activity, view and join point.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BgGlucoseActivity$AjcClosure11 extends AroundClosure {
    public BgGlucoseActivity$AjcClosure11(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BgGlucoseActivity.handleBindClick((BgGlucoseActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
