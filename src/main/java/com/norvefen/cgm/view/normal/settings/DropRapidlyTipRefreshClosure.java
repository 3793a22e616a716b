/*
 * Inner closure of the resume path, given to SingleClickAspect. run unpacks activity and join
 * point from state and calls refreshSetting.
 */
package com.norvefen.cgm.view.normal.settings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropRapidlyTipRefreshClosure extends AroundClosure { public DropRapidlyTipRefreshClosure(Object[] args) { super(args); } public java.lang.Object run(java.lang.Object[] args) { Object[ ] state = this.state; DropRapidlyTip.refreshSetting((DropRapidlyTip) state[0], (JoinPoint)state[1]); return null; } }
