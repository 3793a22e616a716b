/*
 * Runs LimitTip's click handling once the click aspect proceeds, casting the stored activity, view
 * and join point in the order onClick packed them.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class LimitTipClickClosure extends org.aspectj.runtime.internal.AroundClosure{

    public LimitTipClickClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LimitTip.handleClick((LimitTip) state[0],((View)state[1]),((JoinPoint)state[2]));
        return null;
    }
}
