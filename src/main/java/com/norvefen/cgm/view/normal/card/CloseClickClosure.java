/*
 * Closure that CloseClickListener.onClick gives to SystemClickAspect; run ignores its args, reads
 * the listener, the clicked view and the join point from state in that order, and calls
 * handleCloseClick.
 */
package com.norvefen.cgm.view.normal.card;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {
	public CloseClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		CloseClickListener thiz = (CloseClickListener)state[0];
		View view = (View)state[1];
		JoinPoint joinPoint = (JoinPoint)state[2];
		CloseClickListener.handleCloseClick(thiz, view, joinPoint);
		return null;
	}
}
