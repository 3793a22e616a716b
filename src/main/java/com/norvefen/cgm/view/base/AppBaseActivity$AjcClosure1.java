/*
 * AspectJ closure whose run ignores its own argument and passes the stored activity and join point
 * to AppBaseActivity.onResumeAspect, the last link of the onResume chain.
 */
package com.norvefen.cgm.view.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppBaseActivity$AjcClosure1 extends AroundClosure {
    public AppBaseActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        AppBaseActivity.onResumeAspect((AppBaseActivity) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
