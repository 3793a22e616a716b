/*
 * Around-advice closure for the strategy close icon: run takes the listener, view and join point
 * from state and calls handleCloseStrategy. It returns null because onClick is void.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartWatch$2$AjcClosure1 extends AroundClosure {
   public SmartWatch$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SmartWatch$StrategyCloseListener.handleCloseStrategy((SmartWatch$StrategyCloseListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
