/*
 * AspectJ closure whose run ignores its own argument and passes the stored activity and join point
 * to AppBaseActivity.onResumeSingleClick, the middle link of the onResume chain.
 */
package com.norvefen.cgm.view.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppBaseActivity$AjcClosure3 extends AroundClosure {
    public AppBaseActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] closureState = this.state;
        AppBaseActivity.onResumeSingleClick((AppBaseActivity) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
