/*
 * Wraps the single-click stage of a next-step click so SystemClickAspect can proceed into it: run
 * casts listener, view and join point and calls singleClickNextAdvice.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseStepCT3_1$2$AjcClosure3 extends AroundClosure {

	public UseStepCT3_1$2$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		UseStepCT3_1$NextStepClickListener.singleClickNextAdvice((UseStepCT3_1$NextStepClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
