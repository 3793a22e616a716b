/*
 * Wraps one click of PostNumberDialog for SystemClickAspect. The state array holds the dialog, the
 * clicked view and the join point, in that order, and run() passes them to onClickBody.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PostNumberDialog$AjcClosure1 extends AroundClosure {
    public PostNumberDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PostNumberDialog.onClickBody((PostNumberDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
