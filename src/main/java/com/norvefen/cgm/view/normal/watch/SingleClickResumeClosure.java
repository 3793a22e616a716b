/*
 * AspectJ closure whose run ignores its arguments and calls onResumeAdvice with the activity and
 * join point stored in slots 0 and 1 of its state.
 */
package com.norvefen.cgm.view.normal.watch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickResumeClosure extends AroundClosure {
    public SingleClickResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WatchSystemPermissionActivity.onResumeAdvice((WatchSystemPermissionActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
