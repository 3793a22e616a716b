/*
 * Wraps the single-click stage of DoctorAppointmentActivity.onResume as an AspectJ around closure,
 * so SystemClickAspect can run it as its inner step.
 */
package com.norvefen.cgm.view.normal.home.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class DoctorAppointmentActivity$AjcClosure3 extends AroundClosure
{
   public DoctorAppointmentActivity$AjcClosure3(Object[] args) { super(args); }
    public Object run(Object[] args) throws Throwable{ 
      Object[] state = this.state;
      // Unpacks the activity and join point that onResume put in state, then passes them on to the
      // next stage.
      DoctorAppointmentActivity.singleClickOnResume((DoctorAppointmentActivity)state[0],(JoinPoint) state[1]); return null;
    }
}
