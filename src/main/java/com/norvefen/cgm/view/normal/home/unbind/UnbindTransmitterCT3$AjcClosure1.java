/*
 * Holds the inner closure of the resume chain: its run takes the activity and join point from the
 * shared state array and calls onResumeTracked, which performs the real resume.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindTransmitterCT3$AjcClosure1 extends AroundClosure {
   public UnbindTransmitterCT3$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] closureState = this.state;
      UnbindTransmitterCT3.onResumeTracked((UnbindTransmitterCT3)closureState[0], (JoinPoint)closureState[1]);
      return null;
   }
}
