/*
 * Closure that PermissionSettingsClickListener.onClick gives to SystemClickAspect; run ignores its
 * args, reads the listener, the clicked view and the join point from state in that order, and
 * calls handleSettingsClick.
 */
package com.norvefen.cgm.view.normal.card;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionSettingsClickClosure extends AroundClosure {
	public PermissionSettingsClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		PermissionSettingsClickListener thiz = (PermissionSettingsClickListener)state[0];
		View view = (View)state[1];
		JoinPoint joinPoint = (JoinPoint)state[2];
		PermissionSettingsClickListener.handleSettingsClick(thiz, view, joinPoint);
		return null;
	}
}
