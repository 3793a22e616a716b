/*
 * Holds the activity and join point packed by onResume. When the system-click aspect proceeds, run
 * ignores its own arguments and passes state[0] and state[1] to onResumeWithSingleClick, the next
 * step of the resume chain.
 */
package com.norvefen.cgm.view.care.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** 处理单次点击 */
public class HandleSingleClickClosure extends AroundClosure {
    public HandleSingleClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        UnbindTransmitterCT3CareActivity.onResumeWithSingleClick((UnbindTransmitterCT3CareActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
