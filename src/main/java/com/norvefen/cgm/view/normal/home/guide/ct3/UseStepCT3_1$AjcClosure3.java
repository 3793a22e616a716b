/*
 * Lets SystemClickAspect proceed into the single-click stage of onResume: run casts the saved
 * activity and join point and calls singleClickResumeAdvice.
 */
package com.norvefen.cgm.view.normal.home.guide.ct3;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UseStepCT3_1$AjcClosure3 extends AroundClosure {

	public UseStepCT3_1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		UseStepCT3_1.singleClickResumeAdvice((UseStepCT3_1) state[0], (JoinPoint) state[1]);
		return null;
	}
}
