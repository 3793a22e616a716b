/*
 * Closure that CardQrScan.onResume hands to SystemClickAspect. Running it takes the activity and
 * join point from state and continues into CardQrScan.aroundResume, returning null.
 */
package com.norvefen.cgm.view.normal.card;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundResumeClosure extends AroundClosure {
	public AroundResumeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable
	{
		Object[] state = this.state;
		CardQrScan thiz = (CardQrScan)state[0];
		JoinPoint joinPoint = (JoinPoint)state[1];
		CardQrScan.aroundResume(thiz, joinPoint);
		return null;
	}
}
