/*
 * Carries one hospital-care tap into the advice. run ignores its argument and passes the stored
 * listener, view and join point, in that order, to CareListClickListener.onClickBody.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CareListClosure extends AroundClosure {
    public CareListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CareListClickListener.onClickBody((CareListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
