/*
 * AspectJ closure for the outer resume layer: proceeding runs ScanWatch.aroundResume, which adds
 * the SingleClickAspect layer before afterResume runs.
 */
package com.norvefen.cgm.view.normal.watch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanWatch$AjcClosure3 extends AroundClosure {
	public ScanWatch$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		ScanWatch.aroundResume((ScanWatch) state[0], ((JoinPoint) state[1]));
		return null;
	}
}
