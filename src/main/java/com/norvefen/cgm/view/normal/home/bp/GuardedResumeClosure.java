/*
 * A closure whose run reads this screen and the join point from its state array and calls
 * ManualInputBpCode.guardedResume, which adds the inner advice layer.
 */
package com.norvefen.cgm.view.normal.home.bp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuardedResumeClosure extends AroundClosure {

    public GuardedResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] obj = this.state;
        ManualInputBpCode.guardedResume((ManualInputBpCode) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
