/*
 * Innermost around-closure for SingleClickAspect. Its run unpacks the activity and join point from
 * state and calls resumeAndTrackPage.
 */
package com.norvefen.cgm.view.care.event;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeClosure extends AroundClosure{ public ResumeClosure(Object[]args){super(args);} 
@Override
public Object run(Object[]args){Object[]state=this.state;EventCsydsCareActivity.resumeAndTrackPage((EventCsydsCareActivity)state[0],(JoinPoint)state[1]); return null;}}
