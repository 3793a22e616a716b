/*
 * Holds the listener, clicked view and join point that EventListPictureClickListener.onClick packs
 * into state, and on run unpacks them in that order to call handlePictureClick.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EventListPictureClickClosure extends AroundClosure {
	public EventListPictureClickClosure(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		EventListPictureClickListener.handlePictureClick((EventListPictureClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
