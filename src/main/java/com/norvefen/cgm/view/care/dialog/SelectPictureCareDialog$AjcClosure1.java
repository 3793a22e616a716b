/*
 * Wraps a picture dialog click as an AspectJ around closure. When run, it unpacks the saved
 * dialog, view and join point, calls SelectPictureCareDialog.handleClick and returns null.
 */
package com.norvefen.cgm.view.care.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectPictureCareDialog$AjcClosure1 extends AroundClosure {
    public SelectPictureCareDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SelectPictureCareDialog.handleClick((SelectPictureCareDialog)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
