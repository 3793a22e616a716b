/*
 * Outer closure of the onResume chain: run passes the stored activity and join point to
 * applySingleClick, which wraps the resume body in a second, single-click advice.
 */
package com.norvefen.cgm.view.normal.watch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartWatch$AjcClosure3 extends AroundClosure {
   public SmartWatch$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      SmartWatch.applySingleClick((SmartWatch)state[0], (JoinPoint)state[1]);
      return null;
   }
}
