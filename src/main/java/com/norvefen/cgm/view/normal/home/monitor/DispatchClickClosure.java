/*
 * Closure handed to the click aspect: its state array holds the fragment, the clicked view and the
 * join point, and running it calls DataFragmentCT2.dispatchClick with them.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DispatchClickClosure extends AroundClosure {
    public DispatchClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        DataFragmentCT2.dispatchClick((DataFragmentCT2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
