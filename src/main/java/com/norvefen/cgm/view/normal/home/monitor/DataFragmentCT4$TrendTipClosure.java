/*
 * Calls TrendTipClickListenerCT4.hideTrendTip with the listener, view and join point from state
 * indexes 0, 1 and 2, matching onClick's array, and always returns null.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT4$TrendTipClosure extends AroundClosure {
    public DataFragmentCT4$TrendTipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT4$TrendTipClickListenerCT4.hideTrendTip((DataFragmentCT4$TrendTipClickListenerCT4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
