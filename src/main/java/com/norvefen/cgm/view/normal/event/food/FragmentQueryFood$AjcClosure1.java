/*
 * Carries a click's fragment, view and join point to SystemClickAspect; when the aspect proceeds,
 * run() passes that stored state to FragmentQueryFood.onViewClick.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentQueryFood$AjcClosure1 extends AroundClosure {
    public FragmentQueryFood$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] store = this.state;
        // The slots must stay in the order onClick packs them: fragment, view, then join point.
        FragmentQueryFood.onViewClick((FragmentQueryFood) store[0], (View) store[1], (JoinPoint) store[2]);
        return null;
    }
}
