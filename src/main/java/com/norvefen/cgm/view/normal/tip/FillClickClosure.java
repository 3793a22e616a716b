/*
 * Runs the Fill button action once the click aspect proceeds, using the listener, view and join
 * point stored by FillClickListener.onClick.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class FillClickClosure extends org.aspectj.runtime.internal.AroundClosure{

    public FillClickClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FillClickListener.openSelfService((FillClickListener) state[0],((View)state[1]),((JoinPoint)state[2]));
        return null;
    }
}
