/*
 * The innermost onResume closure: when SingleClickAspect proceeds, run calls Login.onResumeBody
 * with the Login and JoinPoint stored in state.
 */
package com.norvefen.cgm.view.normal.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeVideoClosure extends AroundClosure {
    public ResumeVideoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Login.onResumeBody((Login) state[0], (JoinPoint) state[1]);
        return null;
    }
}
