package com.norvefen.cgm.view.dialog.scale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FixMemberInfoDialog$AjcClosure1 extends AroundClosure {
    public FixMemberInfoDialog$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indexes must match the array built in onClick: 0 dialog, 1 view, 2 join point. The args
        // parameter is ignored.
        FixMemberInfoDialog.handleClick((FixMemberInfoDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
