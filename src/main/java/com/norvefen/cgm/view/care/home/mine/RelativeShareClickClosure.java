package com.norvefen.cgm.view.care.home.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries one relative-share row click's listener, View and JoinPoint in its state array; run
 * passes them to RelativeShareClickListener.openRelativeShare and returns null.
 */
public class RelativeShareClickClosure extends AroundClosure {
    public RelativeShareClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MineCare.RelativeShareClickListener.openRelativeShare((MineCare.RelativeShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
