/*
 * Around-closure handed to SystemClickAspect: when that advice proceeds, run passes the stored
 * listener, view and join point on to handleSingleClick, the next advice layer.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventSelectCareAdapter$1$AjcClosure3 extends AroundClosure {
    public EventSelectCareAdapter$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CheckboxClickListener.handleSingleClick((CheckboxClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
