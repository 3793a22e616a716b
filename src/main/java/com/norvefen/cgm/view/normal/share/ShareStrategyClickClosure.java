/*
 * AspectJ around-closure that holds a strategy-link click's listener, view and join point, and
 * when run passes them to ShareStrategyClickListener.onStrategyClick, returning null.
 */
package com.norvefen.cgm.view.normal.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareStrategyClickClosure extends AroundClosure {
    public ShareStrategyClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShareStrategyClickListener.onStrategyClick((ShareStrategyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
