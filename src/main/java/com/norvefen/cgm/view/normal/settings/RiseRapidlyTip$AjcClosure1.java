/*
 * Keeps a RiseRapidlyTip activity and its onResume join point, so SingleClickAspect can call
 * refreshSetting through run.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RiseRapidlyTip$AjcClosure1 extends AroundClosure {
    public RiseRapidlyTip$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RiseRapidlyTip.refreshSetting((RiseRapidlyTip)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
