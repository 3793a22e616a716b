/*
 * Inner closure for a consultant tap, run from the single-click advice. It calls onClickBody with
 * the stored listener, view and join point and returns null.
 */
package com.norvefen.cgm.view.normal.home.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WeChatOpenClosure extends AroundClosure {
    public WeChatOpenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeChatClickListener.onClickBody((WeChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
