/*
 * Carries the share listener, clicked view and join point for the system-click aspect; run casts
 * them back in that order and calls handleShareClick, returning null.
 */
package com.norvefen.cgm.view.normal.home.report;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostipalDataReport$1$AjcClosure1 extends AroundClosure {
    public HostipalDataReport$1$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HostipalDataReport$ShareClickListener.handleShareClick((HostipalDataReport$ShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
