/*
 * Lets SingleClickAspect finish a resume: run unpacks, by position, the ScreenShot and join point
 * that aroundResume stored, then calls afterResumeAdvice.
 */
package com.norvefen.cgm.view.normal.home.monitor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenShot$AjcClosure1 extends AroundClosure {
   public ScreenShot$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ScreenShot.afterResumeAdvice((ScreenShot)state[0], (JoinPoint)state[1]);
      return null;
   }
}
