/*
 * Innermost closure of the web activity's onResume chain. When SingleClickAspect proceeds, it
 * calls onResumeTrackPage with the stored activity and join point.
 */
package com.norvefen.cgm.view.base.web;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnResumeTrackPageClosure extends AroundClosure {
    public OnResumeTrackPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CGMWebViewActivity.onResumeTrackPage((CGMWebViewActivity)state[0],  (JoinPoint) state[1]);
        return null;
    }
}
