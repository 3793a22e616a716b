/*
 * Wraps the resume body for the single click aspect: run takes the activity and join point saved
 * by PlayerActivity.guardResume and calls resumeVideoAndTrack.
 */
package com.norvefen.cgm.view.normal.home.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerActivity$AjcClosure1 extends AroundClosure {
    public PlayerActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayerActivity.resumeVideoAndTrack((PlayerActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
