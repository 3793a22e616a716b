/*
 * Holds the dialog, the clicked view and the join point in its state array and, when run, passes
 * them in that order to MallAddressOperateDialog.handleClick, returning null.
 */
package com.norvefen.cgm.view.widget.store;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MallAddressOperateDialog$AjcClosure1 extends AroundClosure {
    public MallAddressOperateDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MallAddressOperateDialog.handleClick((MallAddressOperateDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
