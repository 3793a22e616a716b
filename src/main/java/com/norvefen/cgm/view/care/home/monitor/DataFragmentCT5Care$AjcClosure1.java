/*
 * AspectJ around-closure that, when run, takes the fragment, the clicked view and the join point
 * from its state array and calls DataFragmentCT5Care.handleClick.
 */
package com.norvefen.cgm.view.care.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT5Care$AjcClosure1 extends AroundClosure {
    public DataFragmentCT5Care$AjcClosure1(final Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        DataFragmentCT5Care.handleClick((DataFragmentCT5Care)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
