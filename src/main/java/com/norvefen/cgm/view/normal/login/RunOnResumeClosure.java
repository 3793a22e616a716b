/*
 * The outer onResume closure: when SystemClickAspect proceeds, run calls
 * Login.onResumeSingleClickBody, and any Throwable it throws propagates.
 */
package com.norvefen.cgm.view.normal.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunOnResumeClosure extends AroundClosure {
    public RunOnResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        Login.onResumeSingleClickBody((Login) state[0], (JoinPoint) state[1]);
        return null;
    }
}
