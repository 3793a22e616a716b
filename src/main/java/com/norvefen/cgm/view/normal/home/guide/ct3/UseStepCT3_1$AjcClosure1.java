/*
 * Lets SingleClickAspect proceed into the resume body: run casts the saved activity and join point
 * and calls trackResumeAdvice, returning null.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseStepCT3_1$AjcClosure1 extends AroundClosure {

	public UseStepCT3_1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		UseStepCT3_1.trackResumeAdvice((UseStepCT3_1) state[0], (JoinPoint) state[1]);
		return null;
	}
}
