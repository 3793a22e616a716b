/*
 * Carries the Login, the clicked view and the JoinPoint so SystemClickAspect can run
 * Login.onClickBody. The state order must match the array built in Login.onClick.
 */
package com.norvefen.cgm.view.normal.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleClickClosure extends AroundClosure {
    public HandleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Login.onClickBody((Login) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
