/*
 * Calls TrendHelpClickListener.showHelpAndHideTip with the listener, view and join point held at
 * state indexes 0, 1 and 2, in the order onClick builds them, and always returns null.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataFragmentCT3$TrendHelpClosure extends AroundClosure {
    public DataFragmentCT3$TrendHelpClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataFragmentCT3$TrendHelpClickListener.showHelpAndHideTip((DataFragmentCT3$TrendHelpClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
