/*
 * Wraps the outer resume step for the system click aspect: run takes the activity and join point
 * saved by PlayerActivity.onResume and calls guardResume, which adds the single click aspect
 * around the real resume body.
 */
package com.norvefen.cgm.view.normal.home.guide;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerActivity$AjcClosure3 extends AroundClosure {
    public PlayerActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PlayerActivity.guardResume((PlayerActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
