/*
 * Runs the after-sale panel's close action once the click aspect proceeds, using the listener,
 * view and join point stored by SelfAfterSaleCloseClickListener.onClick.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class SelfAfterSaleCloseClickClosure extends org.aspectj.runtime.internal.AroundClosure{

    public SelfAfterSaleCloseClickClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SelfAfterSaleCloseClickListener.finishActivity((SelfAfterSaleCloseClickListener) state[0],((View)state[1]),((JoinPoint)state[2]));
        return null;
    }
}
