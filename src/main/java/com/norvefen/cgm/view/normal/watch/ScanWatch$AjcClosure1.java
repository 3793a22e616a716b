/*
 * AspectJ closure for the innermost resume layer: proceeding calls ScanWatch.afterResume with the
 * stored activity and join point.
 */
package com.norvefen.cgm.view.normal.watch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanWatch$AjcClosure1 extends AroundClosure {
	public ScanWatch$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ScanWatch.afterResume((ScanWatch) state[0], ((JoinPoint) state[1]));
		return null;
	}
}
