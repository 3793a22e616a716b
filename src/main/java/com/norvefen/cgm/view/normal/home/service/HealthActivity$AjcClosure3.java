/*
 * Wraps the single-click stage of HealthActivity.onResume as an AspectJ around closure for
 * SystemClickAspect to run.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class HealthActivity$AjcClosure3 extends AroundClosure
{
   public HealthActivity$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) throws Throwable{ 
      Object[] state = this.state;
      // Unpacks the activity and join point that onResume stored and passes them to the next
      // stage.
      HealthActivity.singleClickOnResume((HealthActivity)state[0],(JoinPoint) state[1]); return null;
    }
}
