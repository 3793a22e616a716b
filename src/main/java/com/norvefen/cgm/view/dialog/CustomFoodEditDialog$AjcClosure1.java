/*
 * Carries one click on CustomFoodEditDialog through SystemClickAspect: the state array holds the
 * dialog, the clicked view and the join point, and run hands those three to handleClick and
 * returns null.
 */
package com.norvefen.cgm.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomFoodEditDialog$AjcClosure1 extends AroundClosure {
    public CustomFoodEditDialog$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomFoodEditDialog.handleClick((CustomFoodEditDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
