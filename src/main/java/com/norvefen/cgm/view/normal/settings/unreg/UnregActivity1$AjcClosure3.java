/*
 * AspectJ around closure given to the system-click aspect: run unpacks the activity and join point
 * from state and invokes runSingleClickAdvice, which may throw.
 */
package com.norvefen.cgm.view.normal.settings.unreg;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnregActivity1$AjcClosure3 extends AroundClosure { public UnregActivity1$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) throws Throwable { Object[] state = this.state; UnregActivity1.runSingleClickAdvice((UnregActivity1) state[0], (JoinPoint) state[1]); return null; } }
