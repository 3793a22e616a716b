package com.norvefen.cgm.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogUtil$22$AjcClosure1 extends AroundClosure {
    public DialogUtil$22$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] state = this.state;
        DismissDialogListenerLicence.openSoftwareLicense((DismissDialogListenerLicence) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
