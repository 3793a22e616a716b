/*
 * Holds the activity and its join point and, when run, calls
 * ToolbarActivity.handleResumeNotification, the last stage of the onResume advice chain.
 */
package com.norvefen.cgm.view.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeNotificationClosure extends AroundClosure {
    public ResumeNotificationClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ToolbarActivity.handleResumeNotification((ToolbarActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
