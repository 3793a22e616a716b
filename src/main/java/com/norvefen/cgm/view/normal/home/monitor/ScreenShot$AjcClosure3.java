/*
 * Second stage of the resume chain: run unpacks the activity and join point stored by
 * ScreenShot.onResume and calls aroundResume, which may throw.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenShot$AjcClosure3 extends AroundClosure {
   public ScreenShot$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      ScreenShot.aroundResume((ScreenShot)state[0], (JoinPoint)state[1]);
      return null;
   }
}
