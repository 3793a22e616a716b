/*
 * A closure whose run reads the screen and the join point from its state array and calls
 * ManualInputBpCode.resumePageTracking once SingleClickAspect's advice proceeds.
 */
package com.norvefen.cgm.view.normal.home.bp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumePageTrackingClosure extends AroundClosure {

    public ResumePageTrackingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        ManualInputBpCode.resumePageTracking((ManualInputBpCode) obj[0], (JoinPoint) obj[1]);
        return null;
    }
}
