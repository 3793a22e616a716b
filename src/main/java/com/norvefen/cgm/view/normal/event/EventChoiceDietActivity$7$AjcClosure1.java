/*
 * run ignores its args and casts state indexes 0, 1 and 2 back to listener, view and join point,
 * the order onClick stores them. Changing either side alone breaks the casts.
 */
package com.norvefen.cgm.view.normal.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the click aspect runs to apply the confirm handler of ClearHistoryConfirmListener.
 */
public class EventChoiceDietActivity$7$AjcClosure1 extends AroundClosure {
    public EventChoiceDietActivity$7$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClearHistoryConfirmListener.handleClearClick((ClearHistoryConfirmListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
