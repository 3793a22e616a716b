/*
 * Wraps a row click as an AspectJ around closure. When run, it unpacks the saved listener, view
 * and join point, calls ItemClickListener.handleClick and returns null.
 */
package com.norvefen.cgm.view.care.adapter.event.food;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickAjcClosure1 extends AroundClosure {
    public ItemClickAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ItemClickListener.handleClick((ItemClickListener)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
