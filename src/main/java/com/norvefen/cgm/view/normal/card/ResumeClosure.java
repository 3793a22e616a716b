/*
 * Innermost onResume closure, handed to SingleClickAspect by CardQrScan.aroundResume; running it
 * calls handleResume with the activity and join point from state.
 */
package com.norvefen.cgm.view.normal.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure {
	public ResumeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		CardQrScan thiz = (CardQrScan)state[0];
		JoinPoint joinPoint = (JoinPoint)state[1];
		CardQrScan.handleResume(thiz, joinPoint);
		return null;
	}
}
