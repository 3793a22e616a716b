/*
 * Outer closure for a consultant tap. run ignores its argument, passes the stored listener, view
 * and join point to onClickWithSingleClick, and lets any Throwable propagate.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WeChatGuardClosure extends AroundClosure {
    public WeChatGuardClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WeChatClickListener.onClickWithSingleClick((WeChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
