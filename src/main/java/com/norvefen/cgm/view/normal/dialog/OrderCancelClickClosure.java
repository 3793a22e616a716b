/*
 * Holds the dialog, the clicked view and the join point from OrderCancelDialog.onClick, and when
 * the click aspect proceeds it passes them to handleClick.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderCancelClickClosure extends AroundClosure {

    public OrderCancelClickClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        OrderCancelDialog.handleClick((OrderCancelDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
