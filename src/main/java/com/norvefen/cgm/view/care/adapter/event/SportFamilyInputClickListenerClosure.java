package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Proceeding runs the handler with the values packed by SportFamilyInputClickListener.onClick, not
 * with the args passed to run.
 */
public class SportFamilyInputClickListenerClosure extends AroundClosure {
    public SportFamilyInputClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0..2] must be listener, View and JoinPoint, in that order.
        Object[] state = this.state;
        SportFamilyInputClickListener.handleFamilyInputClick((SportFamilyInputClickListener) state[0], (View) state[1],
                (JoinPoint) state[2]);
        // The handler is void, so this always returns null.
        return null;
    }
}
