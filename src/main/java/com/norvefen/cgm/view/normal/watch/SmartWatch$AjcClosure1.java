/*
 * Innermost closure of the onResume chain: run calls trackResume with the stored activity and join
 * point, and trackResume performs the superclass resume and the page tracking.
 */
package com.norvefen.cgm.view.normal.watch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartWatch$AjcClosure1 extends AroundClosure {
   public SmartWatch$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SmartWatch.trackResume((SmartWatch)state[0], (JoinPoint)state[1]);
      return null;
   }
}
