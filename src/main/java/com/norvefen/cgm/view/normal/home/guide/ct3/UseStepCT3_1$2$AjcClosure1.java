/*
 * Wraps a next-step click so SingleClickAspect can proceed into it: run casts the saved listener,
 * view and join point and passes them to handleNextClick.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseStepCT3_1$2$AjcClosure1 extends AroundClosure {

	public UseStepCT3_1$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		UseStepCT3_1$NextStepClickListener.handleNextClick((UseStepCT3_1$NextStepClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
