package com.norvefen.cgm.view.normal.smartdevice.scale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs guardResumeClick once SystemClickAspect proceeds; state holds the activity and the join
 * point.
 */
public class ScaleActivity$AjcClosure3 extends AroundClosure {
    public ScaleActivity$AjcClosure3(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objectArr) throws Throwable {
        Object[] objArr = this.state;
        ScaleActivity.guardResumeClick((ScaleActivity) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
