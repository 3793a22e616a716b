/*
 * Around-closure whose run calls SelectPictureDialog.handleClick with its stored state, read as
 * dialog, view and join point; the args given to run are not used.
 */
package com.norvefen.cgm.view.normal.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectPictureDialog$AjcClosure1 extends AroundClosure {
    public SelectPictureDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SelectPictureDialog.handleClick((SelectPictureDialog)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
