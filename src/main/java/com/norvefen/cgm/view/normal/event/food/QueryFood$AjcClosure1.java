/*
 * Holds a click's activity, view and join point for SystemClickAspect; when the aspect proceeds,
 * run() passes them to QueryFood.onViewClick.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QueryFood$AjcClosure1 extends AroundClosure {
    public QueryFood$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // The slots must match the order onClick packs them: activity, view, join point.
        QueryFood.onViewClick((QueryFood) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
