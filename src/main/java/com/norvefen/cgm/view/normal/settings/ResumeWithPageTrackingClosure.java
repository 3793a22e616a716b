/*
 * An AspectJ around closure. When run, it resumes a SystemPermissionActivity through
 * resumeWithPageTracking, using the activity and join point stored at indexes 0 and 1 of its state
 * array.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeWithPageTrackingClosure extends AroundClosure {
    public ResumeWithPageTrackingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SystemPermissionActivity.resumeWithPageTracking((com.norvefen.cgm.view.normal.settings.SystemPermissionActivity) state[0],(JoinPoint) state[1]);
        return null;
    }
}
