/*
 * Around-closure that SingleClickAspect proceeds into: its run unpacks the listener, view and join
 * point stored at construction and makes the actual selection change through handleClick.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventSelectCareAdapter$1$AjcClosure1 extends AroundClosure {
    public EventSelectCareAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CheckboxClickListener.handleClick((CheckboxClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
