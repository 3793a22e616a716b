/*
 * The click aspect runs this closure for LimitTipCare: it takes the activity, clicked view and
 * join point from its state and calls LimitTipCare.handleClick.
 */
package com.norvefen.cgm.view.care.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LimitTipCare$OnClickClosure extends AroundClosure {
    public LimitTipCare$OnClickClosure(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        Object thiz = this.state[0];
        LimitTipCare.handleClick((LimitTipCare) thiz, (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
