/*
 * Holds the activity and its onResume join point so the single-click advice can proceed into
 * trackPageBegin.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutActivity$AjcClosure1 extends AroundClosure {
    public AboutActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index order must match the activity-then-point array built in handleSingleClick.
        AboutActivity.trackPageBegin((AboutActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
