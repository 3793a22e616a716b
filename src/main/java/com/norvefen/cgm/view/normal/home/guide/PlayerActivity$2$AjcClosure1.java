/*
 * Wraps the back click body as an around closure: run takes the listener, view and join point
 * saved by BackClickListener.onClick, in that order, ignores its own argument and calls
 * handleBackClick.
 */
package com.norvefen.cgm.view.normal.home.guide;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerActivity$2$AjcClosure1 extends AroundClosure {
    public PlayerActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.handleBackClick((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
