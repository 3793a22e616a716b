/*
 * Around closure that lets SystemClickAspect call ConfirmNameDialog.handleClick with the state
 * array onClick stored. It returns null because the click has no result.
 */
package com.norvefen.cgm.view.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmNameDialog$AjcClosure1 extends AroundClosure {
    public ConfirmNameDialog$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // 0 dialog, 1 view, 2 join point, as packed by onClick.
        Object[] state = this.state;
        ConfirmNameDialog.handleClick((ConfirmNameDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
