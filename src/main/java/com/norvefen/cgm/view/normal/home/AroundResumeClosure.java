/*
 * Closure that holds the activity and its onResume join point. When the system-click aspect runs
 * it, it passes both to BgCalibrationActivity.aroundResume and returns null.
 */
package com.norvefen.cgm.view.normal.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundResumeClosure extends AroundClosure {
    public AroundResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BgCalibrationActivity.aroundResume((BgCalibrationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
