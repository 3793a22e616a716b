/*
 * Closure handed to SystemClickAspect for Tip clicks. run ignores its argument and finishes the
 * Tip held in the captured state.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TipClickClosure extends AroundClosure {
    public TipClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] target = this.state;
        Tip.finishActivity((Tip) target[0], (View) target[1], (JoinPoint) target[2]);
        return null;
    }
}
