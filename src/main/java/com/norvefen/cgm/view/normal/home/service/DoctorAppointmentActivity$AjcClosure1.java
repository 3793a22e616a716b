/*
 * Wraps the page-begin step of DoctorAppointmentActivity.onResume as an AspectJ around closure, so
 * SingleClickAspect can run it after its own checks.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class DoctorAppointmentActivity$AjcClosure1 extends AroundClosure
{
   public DoctorAppointmentActivity$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) { 
      Object[] state = this.state;
      // state holds the activity at index 0 and the join point at index 1, in the order
      // singleClickOnResume packs them.
      DoctorAppointmentActivity.trackPageBeginOnResume((DoctorAppointmentActivity)state[0],(JoinPoint) state[1]); return null;
    }
}
