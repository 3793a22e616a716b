/*
 * Closure given to SystemClickAspect for a BroadcastContent click. run ignores its argument,
 * unpacks activity, view and join point from state, and calls handleTypeClick.
 */
package com.norvefen.cgm.view.normal.settings;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BroadcastContentClickClosure extends AroundClosure { public BroadcastContentClickClosure(Object[] args) { super(args); } public java.lang.Object run(java.lang.Object[] args) { Object[ ] state = this.state; BroadcastContent.handleTypeClick((BroadcastContent) state[0], (View)state[1] , (JoinPoint)state[2]); return null; } }
