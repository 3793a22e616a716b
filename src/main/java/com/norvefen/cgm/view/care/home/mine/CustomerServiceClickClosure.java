/*
 * Carries one customer-service row click's listener, View and JoinPoint in its state array; run
 * passes them to CustomerServiceClickListener.openOnlineSupport and returns null.
 */
package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerServiceClickClosure extends AroundClosure {
    public CustomerServiceClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.CustomerServiceClickListener.openOnlineSupport((MineCare.CustomerServiceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
