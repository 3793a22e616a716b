/*
 * AspectJ around-closure whose run passes the activity and join point from its state array to
 * NewRelativeShareActivity.singleClickAdvice; it is the middle step of the onResume chain.
 */
package com.norvefen.cgm.view.normal.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewRelativeShareActivity$SingleClickClosure extends AroundClosure {
    public NewRelativeShareActivity$SingleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewRelativeShareActivity.singleClickAdvice((NewRelativeShareActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
