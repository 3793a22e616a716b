/*
 * Lets SystemClickAspect proceed into DataFragmentCT3Care.handleClick. onClick packs the fragment,
 * the clicked view and the join point into the closure state, and run unpacks them by position,
 * ignoring its own args.
 */
package com.norvefen.cgm.view.care.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT3Care$HandleClickClosure extends AroundClosure {
    public DataFragmentCT3Care$HandleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // 0 fragment, 1 view, 2 join point, as packed by onClick.
        Object[] state = this.state;
        DataFragmentCT3Care.handleClick((DataFragmentCT3Care) state[0], (View) state[1], (JoinPoint) state[2]);
        // handleClick returns nothing, so null is the only result.
        return null;
    }
}
