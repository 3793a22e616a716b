package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the listener, view and JoinPoint, and runs the picture handler when SystemClickAspect
 * proceeds.
 */
public class PictureClickClosure extends AroundClosure {
	public PictureClickClosure(Object[] args){
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PictureClickListener.handlePictureClick((PictureClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
