/*
 * Innermost onResume closure: running it calls trackPageResume with the stored activity and join
 * point, which performs the real super.onResume and starts page tracking.
 */
package com.norvefen.cgm.view.normal.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackPageResumeClosure extends AroundClosure {
    public TrackPageResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RelativeShareRemindActivity.trackPageResume((RelativeShareRemindActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
