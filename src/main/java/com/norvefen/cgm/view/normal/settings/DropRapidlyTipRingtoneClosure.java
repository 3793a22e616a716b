/*
 * Closure given to SystemClickAspect for a ringtone label click. run unpacks activity, view and
 * join point from state in onClick's order and calls handleRingtoneClick.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropRapidlyTipRingtoneClosure extends AroundClosure { public DropRapidlyTipRingtoneClosure(Object[] args) { super(args); } public java.lang.Object run(java.lang.Object[] args) { Object[ ] state = this.state; DropRapidlyTip.handleRingtoneClick((DropRapidlyTip) state[0], (View)state[1] , (JoinPoint)state[2]); return null; } }
