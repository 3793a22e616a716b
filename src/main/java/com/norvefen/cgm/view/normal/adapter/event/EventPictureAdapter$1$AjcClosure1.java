/*
 * Holds the listener, the clicked view and the join point in its state array. When the click
 * aspect runs it, it passes them on to EventPictureAdapter$DeleteClickListener.deletePicture and
 * returns null, since that method returns nothing.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventPictureAdapter$1$AjcClosure1 extends AroundClosure {
    public EventPictureAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EventPictureAdapter$DeleteClickListener.deletePicture((EventPictureAdapter$DeleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
