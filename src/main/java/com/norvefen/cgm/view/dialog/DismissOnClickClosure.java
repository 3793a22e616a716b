/*
 * Lets SystemClickAspect run a CommonBottomDialog click. run ignores its argument and unpacks the
 * constructor's state as dialog, view and JoinPoint for dismissOnButtonClick.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure
public class DismissOnClickClosure extends AroundClosure {

    public DismissOnClickClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] stateParam) {

        Object[] state = this.state;

        CommonBottomDialog.dismissOnButtonClick((CommonBottomDialog)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
