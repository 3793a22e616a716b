/*
 * Calls DataFragmentCT5.dispatchClick with the fragment, view and join point from state indexes 0,
 * 1 and 2, the order that DataFragmentCT5.onClick uses when it builds the array.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT5$DispatchClickClosure extends AroundClosure {
    public DataFragmentCT5$DispatchClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT5.dispatchClick((DataFragmentCT5)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
