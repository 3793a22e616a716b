/*
 * Carries a FinishClickListener, the clicked view and the join point. When SystemClickAspect's
 * advice proceeds, run casts state slots 0 to 2 back and calls onFinishClicked.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CT5QrScan$FinishClickClosure extends AroundClosure {
    public CT5QrScan$FinishClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CT5QrScan$FinishClickListener.onFinishClicked((CT5QrScan$FinishClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
