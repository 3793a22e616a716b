/*
 * Closure that SingleClickAspect receives from handleSingleClick; its run takes the activity and
 * join point from state, in that order, and calls trackOnResume, the last step of onResume.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.runtime.internal.AroundClosure;

public class KeepAliveActivity$AjcClosure1 extends AroundClosure {
    public KeepAliveActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        KeepAliveActivity.trackOnResume((KeepAliveActivity) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
