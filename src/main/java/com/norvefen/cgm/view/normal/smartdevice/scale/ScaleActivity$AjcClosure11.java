package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs handleViewClick once SystemClickAspect proceeds; state holds the activity, the view and the
 * join point.
 */
public class ScaleActivity$AjcClosure11 extends AroundClosure {
    public ScaleActivity$AjcClosure11(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objectArr) {
        Object[] objArr = this.state;
        ScaleActivity.handleViewClick((ScaleActivity) objArr[0], (View) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
