/*
 * Holds the activity, the tapped view and the join point, in that order, and passes them to
 * WearTip.handleClick when the aspect proceeds.
 */
package com.norvefen.cgm.view.normal.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WearTipClickClosure extends AroundClosure {

    public WearTipClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WearTip.handleClick((WearTip) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
