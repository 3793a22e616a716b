/*
 * Wraps the page-begin step of HealthActivity.onResume as an AspectJ around closure for
 * SingleClickAspect to run.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class HealthActivity$AjcClosure1 extends AroundClosure
{
   public HealthActivity$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) { 
      Object[] state = this.state;
      // state holds the activity at index 0 and the join point at index 1, as singleClickOnResume
      // packs them.
      HealthActivity.trackPageBegin((HealthActivity)state[0],(JoinPoint) state[1]); return null;
    }
}
