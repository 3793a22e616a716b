/*
 * Wraps a delete click as an AspectJ around closure. When run, it unpacks the saved listener, view
 * and join point, calls DeleteClickListener.handleClick and returns null.
 */
package com.norvefen.cgm.view.care.adapter.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickAjcClosure1 extends AroundClosure {
    public DeleteClickAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DeleteClickListener.handleClick((DeleteClickListener)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
