/*
 * Calls DataFragmentCT4.handleClick with the fragment, view and join point from state indexes 0, 1
 * and 2. The builder of the state array must keep that order, or the casts fail.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT4$HandleClickClosure extends AroundClosure {
    public DataFragmentCT4$HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT4.handleClick((DataFragmentCT4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
