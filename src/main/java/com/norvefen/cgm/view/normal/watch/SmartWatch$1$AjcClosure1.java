/*
 * Around-advice closure for the strategy-link click: run takes the listener, view and join point
 * from state and calls handleStrategyClick. It returns null because onClick is void.
 */
package com.norvefen.cgm.view.normal.watch;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SmartWatch$1$AjcClosure1 extends AroundClosure {
   public SmartWatch$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SmartWatch$StrategyClickListener.handleStrategyClick((SmartWatch$StrategyClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
