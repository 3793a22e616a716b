/*
 * AroundClosure that the system-click advice proceeds into; run ignores its arguments and passes
 * the stored activity and join point to EventSportActivity.handleSingleClick.
 */
package com.norvefen.cgm.view.normal.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleSingleClickClosure extends AroundClosure {
    public HandleSingleClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        EventSportActivity.handleSingleClick((EventSportActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
