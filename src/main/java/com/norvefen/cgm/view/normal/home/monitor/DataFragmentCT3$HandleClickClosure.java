/*
 * Calls DataFragmentCT3.handleClick with the fragment, view and join point stored at state indexes
 * 0, 1 and 2. Whoever builds the closure must use that order, or the casts fail with
 * ClassCastException.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT3$HandleClickClosure extends AroundClosure {
    public DataFragmentCT3$HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT3.handleClick((DataFragmentCT3)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
