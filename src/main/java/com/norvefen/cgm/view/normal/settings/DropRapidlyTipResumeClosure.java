/*
 * Outer closure of the resume path, given to SystemClickAspect. run calls onResumeSingleClick with
 * the unpacked activity and join point, and declares Throwable because that method does.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropRapidlyTipResumeClosure extends AroundClosure { public DropRapidlyTipResumeClosure(Object[] args) { super(args); } public java.lang.Object run(java.lang.Object[] args) throws Throwable { Object[] state = this.state; DropRapidlyTip.onResumeSingleClick((DropRapidlyTip) state[0], (JoinPoint) state[1]); return null; } }
