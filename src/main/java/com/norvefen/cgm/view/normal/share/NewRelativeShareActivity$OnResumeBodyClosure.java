/*
 * AspectJ around-closure whose run calls NewRelativeShareActivity.onResumeBody with the activity
 * and join point kept in its state array; it is the innermost step of the onResume chain.
 */
package com.norvefen.cgm.view.normal.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewRelativeShareActivity$OnResumeBodyClosure extends AroundClosure {
    public NewRelativeShareActivity$OnResumeBodyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewRelativeShareActivity.onResumeBody((NewRelativeShareActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
