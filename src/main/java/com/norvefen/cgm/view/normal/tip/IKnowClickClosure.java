package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/**
 * Carries the onClick state into the aspect; run ignores its args and always returns null.
 */
public class IKnowClickClosure extends org.aspectj.runtime.internal.AroundClosure{

    public IKnowClickClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IKnowClickListener.finishActivity((IKnowClickListener) state[0],((View)state[1]),((JoinPoint)state[2]));
        return null;
    }
}
