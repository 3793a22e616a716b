/*
 * Closure that lets SystemClickAspect's around advice proceed into ErrorTipCT2.handleClick. run
 * unpacks the activity, view and join point in the exact order ErrorTipCT2.onClick packs them.
 */
package com.norvefen.cgm.view.normal.tip;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Personalized body for around advice
 *
 * @see SystemClickAspect#aroundSystemClick(ProceedingJoinPoint)
 */
public class ErrorTipCT2$AjcClosure1 extends AroundClosure {

	public ErrorTipCT2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ErrorTipCT2.handleClick((ErrorTipCT2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
