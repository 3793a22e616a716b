/*
 * Carries a WeChatAuth, a clicked view and a join point in its state array; run() passes them, in
 * that order, to WeChatAuth.dispatchClick and returns null.
 */
package com.norvefen.cgm.view.normal.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WeChatAuth$DispatchClickClosure extends AroundClosure {
    public WeChatAuth$DispatchClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeChatAuth.dispatchClick((WeChatAuth) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
