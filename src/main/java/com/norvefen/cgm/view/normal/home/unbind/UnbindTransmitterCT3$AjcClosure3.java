/*
 * Holds the outer closure of the resume chain: its run passes the stored activity and join point
 * to onResumeSingleClick, which wraps the next step in SingleClickAspect.
 */
package com.norvefen.cgm.view.normal.home.unbind;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnbindTransmitterCT3$AjcClosure3 extends AroundClosure {
   public UnbindTransmitterCT3$AjcClosure3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] closureState = this.state;
      UnbindTransmitterCT3.onResumeSingleClick((UnbindTransmitterCT3)closureState[0], (JoinPoint)closureState[1]);
      return null;
   }
}
