/*
 * Inner closure of the onResume chain, handed to the single-click aspect by aroundResume; run
 * reads the activity and join point from state and calls handleResume, the real resume body.
 */
package com.norvefen.cgm.view.normal.home.bp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure {
    public ResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ScanBpQr.handleResume((ScanBpQr) state[0], (JoinPoint) state[1]);
        return null;
    }
}
