/*
 * Holds the activity and its join point and, when run, calls ToolbarActivity.aroundSingleClick,
 * the middle stage of the onResume advice chain.
 */
package com.norvefen.cgm.view.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleClickClosure extends AroundClosure {
    public SingleClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ToolbarActivity.aroundSingleClick((ToolbarActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
