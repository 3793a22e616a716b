package com.norvefen.cgm.view.normal.smartdevice.scale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs runResume once SingleClickAspect proceeds; state holds the activity and the join point.
 */
public class ScaleActivity$AjcClosure1 extends AroundClosure {
    public ScaleActivity$AjcClosure1(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objectArr) {
        Object[] objArr = this.state;
        ScaleActivity.runResume((ScaleActivity) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
