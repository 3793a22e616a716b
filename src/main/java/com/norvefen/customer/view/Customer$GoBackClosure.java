/*
 * AspectJ around-closure: when the click aspect proceeds, it unpacks the saved listener, view and
 * join point and runs the back action through goBack.
 */
package com.norvefen.customer.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Customer$GoBackClosure extends AroundClosure {
    public Customer$GoBackClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        Customer$NavigationClickListener.goBack((Customer$NavigationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
