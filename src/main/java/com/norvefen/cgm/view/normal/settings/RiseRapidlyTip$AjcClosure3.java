/*
 * Keeps the activity and its onResume join point, so SystemClickAspect can call onResumeRefresh,
 * which passes the same call on to SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RiseRapidlyTip$AjcClosure3 extends AroundClosure {
    public RiseRapidlyTip$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        RiseRapidlyTip.onResumeRefresh((RiseRapidlyTip)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
