/*
 * AspectJ around closure for the UnregActivity1 resume body: run takes the activity and join point
 * from the stored state and calls runResumeTracking.
 */
package com.norvefen.cgm.view.normal.settings.unreg;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnregActivity1$AjcClosure1 extends AroundClosure { public UnregActivity1$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; UnregActivity1.runResumeTracking((UnregActivity1) state[0], (JoinPoint) state[1]); return null; } }
