/*
 * Calls TrendTipClickListener.hideTrendTip with the listener, view and join point from state
 * indexes 0, 1 and 2, matching the array that onClick builds, and always returns null.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT3$TrendTipClosure extends AroundClosure {
    public DataFragmentCT3$TrendTipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT3$TrendTipClickListener.hideTrendTip((DataFragmentCT3$TrendTipClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
