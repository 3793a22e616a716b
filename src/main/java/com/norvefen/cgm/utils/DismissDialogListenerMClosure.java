/*
 * Closure whose run passes its three stored state entries, cast in order, to
 * DismissDialogListenerM.clickAndDismiss and returns null.
 */
package com.norvefen.cgm.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissDialogListenerMClosure extends AroundClosure {
    public DismissDialogListenerMClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        // A state array built in any other order fails here with ClassCastException.
        DismissDialogListenerM.clickAndDismiss((DismissDialogListenerM) state[0], (View) state[1], (JoinPoint)state[2]);
        return null;
    }
}
