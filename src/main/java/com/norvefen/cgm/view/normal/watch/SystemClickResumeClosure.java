/*
 * AspectJ closure given to the system-click aspect around onResume. Its run reads the activity and
 * join point from state slots 0 and 1 and passes them to aroundResume, which applies the
 * single-click aspect next.
 */
package com.norvefen.cgm.view.normal.watch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemClickResumeClosure extends AroundClosure {
    public SystemClickResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WatchSystemPermissionActivity.aroundResume((WatchSystemPermissionActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
