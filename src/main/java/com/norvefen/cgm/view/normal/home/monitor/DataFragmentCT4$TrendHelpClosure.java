/*
 * Calls TrendHelpClickListenerCT4.showHelpAndHideTip with the listener, view and join point from
 * state indexes 0, 1 and 2, in the order onClick builds them, and always returns null.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT4$TrendHelpClosure extends AroundClosure {
    public DataFragmentCT4$TrendHelpClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT4$TrendHelpClickListenerCT4.showHelpAndHideTip((DataFragmentCT4$TrendHelpClickListenerCT4)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
