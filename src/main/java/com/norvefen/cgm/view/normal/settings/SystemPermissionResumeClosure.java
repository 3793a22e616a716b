/*
 * An AspectJ around closure that, when run, calls resumeWithSingleClick with the activity and join
 * point from state indexes 0 and 1, adding the single-click layer around onResume.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SystemPermissionResumeClosure extends AroundClosure {
    public SystemPermissionResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SystemPermissionActivity.resumeWithSingleClick((com.norvefen.cgm.view.normal.settings.SystemPermissionActivity) state[0],(JoinPoint)state[1]);
        return null;
    }
}
