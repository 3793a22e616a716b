/*
 * Wraps the tracked resume for the single-click aspect; running it calls trackResume with the
 * activity and join point captured in guardResume's state array.
 */
package com.norvefen.cgm.view.normal.home.glucosemeter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TrackResumeClosure extends AroundClosure {
    public TrackResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ManualInputGlucoseMeterCode.trackResume((ManualInputGlucoseMeterCode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
