/*
 * Carries the HelpCenterClickListener, view and JoinPoint from onClick in that order; run, called
 * when the aspect proceeds, casts them back and invokes handleClick.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelpCenterClickClosure extends AroundClosure {
    public HelpCenterClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HelpCenterClickListener.handleClick((HelpCenterClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
